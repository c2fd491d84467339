/*
 * Static row from item_rating; it binds no data.
 */
package com.solsabex.client.viewholder

import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.solsabex.client.R

class RatingItemViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent, R.layout.item_rating)
