/*
 * Two-line row: question content above its creation time.
 */
package com.solsabex.client.viewholder

import android.view.ViewGroup
import com.solsabex.client.models.QuestionsIndex

class LsdyItemViewHolder(parent: ViewGroup) :
    TwoLineViewHolder<QuestionsIndex>(parent, { it.content to it.create_time })
