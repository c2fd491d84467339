/*
 * Binds one chat message: its text, the sender avatar via Glide with a default head image, and its
 * side.
 */
package com.solsabex.client.viewholder

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.solsabex.client.R
import com.solsabex.client.models.QuestionsAnswers
import kotlinx.android.synthetic.main.item_chat.view.*

class ServiceChatRecordViewHolder(parent: ViewGroup) : BaseViewHolder<QuestionsAnswers>(parent, R.layout.item_chat) {
    override fun setData(data: QuestionsAnswers) {
        // Type "1" flips the row right-to-left so own messages sit on the opposite side; both
        // branches are set because holders are reused.
        itemView.layoutDirection = if (data.type == "1") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        itemView.icTvContent.text = data.content
        Glide.with(itemView.context).load(data.profile).placeholder(R.mipmap.icon_def_head).into(itemView.icIvHead)
    }
}
