/*
 * Shows a JSONArray of custom fields as label/value rows in a RecyclerView, one row per array
 * element. onCreateViewHolder inflates a data-bound item layout and wraps it in a BindingHolder.
 * onBindViewHolder reads each element's "name" and "value" keys, putting the name in the label
 * view and the value in the value view. Values whose names are "Launch Goal" or "Actual Launch
 * Date" are converted as dates through Utils before display, and every other value is shown as
 * stored.
 */
package com.galvefen.ui.projects;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.ItemCustomFieldBinding;
import com.galvefen.implementor.RecyclerViewItemClick;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomFieldAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemCustomFieldBinding>> {

    private RecyclerViewItemClick itemClickListener;
    /**
     * Kept as the same array that was passed in, and its length is the row count.
     */
    private final JSONArray customFields ;

    public CustomFieldAdapter(JSONArray customFields) {
        Intrinsics.checkNotNullParameter(customFields, "customFields");
        this.customFields = customFields;
    }


    /*Get size of details*/
    @Override
    public int getItemCount() {
        return customFields.length();
    }

    /*Item Click Listener*/
    public final void itemClickListener(RecyclerViewItemClick itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    /*bind item with view*/
    @Override
    public void onBindViewHolder(BindingHolder<? extends ItemCustomFieldBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        try {
            // Each element is turned back into a string and parsed again, so an element that is
            // not a JSON object throws JSONException here and ends in the catch below.
            JSONObject jsonObject = new JSONObject(customFields .get(position).toString());
            // Both date-named fields get the same conversion, from Constant.dateFormatMDY to
            // Constant.dateFormatMDYWithSpace. The name match is exact and case-sensitive.
            if(Intrinsics.areEqual(jsonObject.getString("name"), "Launch Goal")) {
                holder.getBinding().textViewFieldValue.setText(Utils.getDateGivenFormatToRequireFormat(jsonObject.getString("value"), Constant.dateFormatMDY,Constant.dateFormatMDYWithSpace));
            }else if (Intrinsics.areEqual(jsonObject.getString("name"), "Actual Launch Date")){
                holder.getBinding().textViewFieldValue.setText(Utils.getDateGivenFormatToRequireFormat(jsonObject.getString("value"), Constant.dateFormatMDY,Constant.dateFormatMDYWithSpace));
            }else{
                holder.getBinding().textViewFieldValue.setText(jsonObject.getString("value"));
            }
            holder.getBinding().textViewFieldLbl.setText(jsonObject.getString("name"));

        }
        catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /*create item view*/
    @Override
    public BindingHolder<ItemCustomFieldBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemCustomFieldBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_custom_field, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026tom_field, parent, false)");
        return new BindingHolder(binding);
    }
}
