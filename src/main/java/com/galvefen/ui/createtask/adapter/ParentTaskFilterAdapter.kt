/*
 * Backs a drop-down list of parent tasks that can be narrowed by typed text. Rows come from
 * shownList, while mOriginalValues keeps the full set given at construction. The inner filter
 * builds a new list from that full set on each query, and publishResults swaps it into shownList
 * and notifies the view. So getCount, getItem and getView always read whichever list was published
 * last, and each row is a one-line text view filled through a cached holder.
 */
package com.galvefen.ui.createtask.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.galvefen.repository.model.ParentTaskModel

class ParentTaskFilterAdapter(context: Context, objects: List<ParentTaskModel>) : BaseAdapter(), Filterable {

    private var mFilter: ArrayFilter? = null
    /**
     * The given list is taken as is, not copied, so it must be an ArrayList or the cast throws;
     * filtering later replaces this reference rather than changing the list.
     */
    private var shownList: ArrayList<ParentTaskModel>? = objects as ArrayList<ParentTaskModel>
    /**
     * Copy of the full list that every filter pass reads from, so narrowing the shown list never
     * loses items.
     */
    private var mOriginalValues: ArrayList<ParentTaskModel>? = ArrayList(shownList!!)
    internal var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return shownList!!.size
    }

    override fun getFilter(): Filter {
        if (mFilter == null) {
            mFilter = ArrayFilter()
        }
        return mFilter!!
    }

    override fun getItem(position: Int): ParentTaskModel {
        return shownList!![position]
    }

    override fun getItemId(position: Int): Long {
        // The id must be non-null numeric text, e.g. "42" gives 42; otherwise this throws.
        return shownList!![position].id!!.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: MyViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
            holder = MyViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as MyViewHolder
        }
        val item = getItem(position)
        // E.g. tracker "Bug", id "42" and name "Login" show as "Bug #42: Login".
        holder.tvTitle!!.text = item.tracker + " #" + item.id + ": " + item.name

        return convertView!!

    }

    private class MyViewHolder(item: View) {
        internal var tvTitle: TextView

        init {
            tvTitle = item.findViewById<View>(android.R.id.text1) as TextView


        }
    }

    /**
     * Filter runs performFiltering off the main thread and publishResults on it, so shownList is
     * replaced only in publishResults.
     */
    private inner class ArrayFilter : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            val results = FilterResults()

            if (mOriginalValues == null) {
                mOriginalValues = ArrayList(shownList!!)
            }

            val values: ArrayList<ParentTaskModel>
            // A null or empty query yields a fresh copy of the full list.
            if (sequence == null || sequence.length == 0) {
                values = ArrayList(mOriginalValues!!)
                results.values = values
                results.count = values.size
            } else {
                val prefixString = sequence.toString().toLowerCase()

                values = mOriginalValues!!
                val count = values.size

                val newValues = ArrayList<ParentTaskModel>(count)

                // Keep the tasks whose id starts with the typed text
                for (i in 0 until count) {
                    val item = values[i]
                    if (item.id!!.startsWith(prefixString)) {
                        newValues.add(item)
                    }
                }

                results.values = newValues
                results.count = newValues.size
            }

            return results
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {

            //noinspection unchecked
            shownList = if (results?.values != null) results.values as ArrayList<ParentTaskModel> else ArrayList()
            // A count above zero refreshes the rows; zero marks the data as invalidated.
            if (results?.count!! > 0)
                notifyDataSetChanged()
            else
                notifyDataSetInvalidated()
        }
    }
}
