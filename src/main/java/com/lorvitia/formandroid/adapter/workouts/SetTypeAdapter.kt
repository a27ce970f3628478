/*
 * Lists set-type options as selectable text cells and passes taps to
 * OnSetTypeOptionClickedListener. The adapter never changes the selection itself. Its owner
 * replaces setTypeList and notifies it, as SetTypeViewHolder does after each click.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.SubsetOptionBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.ZenlaToSetTypes.ZenlaToSetType

class SetTypeAdapter(var setTypeList: List<ZenlaToSetType>, private val listener: OnSetTypeOptionClickedListener) : RecyclerView.Adapter<ViewHolder>() {

    class SetTypeOptionViewHolder(binding: SubsetOptionBinding) : ViewHolder(binding.root) {

        private val textView = binding.textSubsetOption

        fun bind(setTypeOption: ZenlaToSetType) {
            // The option name must be a key of the section title map, since getValue throws
            // NoSuchElementException otherwise. The option's selected flag sets the cell's
            // selected state.
            textView.text = AppResources.getSectionTitles().getValue(setTypeOption.name)
            textView.isSelected = setTypeOption.isSelected
        }
    }

    interface OnSetTypeOptionClickedListener {
        fun onSetTypeOptionClicked(setTypeOption: ZenlaToSetType)
    }

    companion object {}

    override fun getItemCount(): Int { return setTypeList.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SubsetOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SetTypeOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SetTypeOptionViewHolder) {
            val setTypeOption = setTypeList[position]
            holder.bind(setTypeOption)
            // The handler captures this position's option as it was bound, so a later change to
            // setTypeList reaches clicks only after the cell is rebound.
            holder.itemView.setOnClickListener { listener.onSetTypeOptionClicked(setTypeOption) }
        }
    }
}
