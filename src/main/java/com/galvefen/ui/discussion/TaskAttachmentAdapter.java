/*
 * Shows attachment thumbnails and file names in a RecyclerView, one row per UploadFileModel. Files
 * that still need uploading are shown from their local path through a Utils helper, and uploaded
 * files are loaded by Picasso from their URL. Tapping a row's close icon passes that row's
 * position and the icon view to the registered RecyclerViewItemClick.
 */
package com.galvefen.ui.discussion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.BindingHolder;
import com.galvefen.commons.utils.Utils;
import com.galvefen.databinding.ItemDiscussionAttachmentBinding;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.UploadFileModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class TaskAttachmentAdapter extends RecyclerView.Adapter<BindingHolder<? extends ItemDiscussionAttachmentBinding>> {
    /**
     * Held by reference; row count and content follow the caller's list after a notify call.
     */
    private final List<UploadFileModel> attachmentModelList;
    private RecyclerViewItemClick recyclerViewItemClick;

    private final Context context;

    public TaskAttachmentAdapter(Context context, List<UploadFileModel> attachmentModelList) {
        this.context = context;
        this.attachmentModelList = attachmentModelList;
    }

    @Override
    public int getItemCount() {
        return attachmentModelList.size();
    }

    public void itemClickListener(RecyclerViewItemClick recyclerViewItemClick) {
        this.recyclerViewItemClick = recyclerViewItemClick;
    }

    @Override
    public void onBindViewHolder(@NotNull BindingHolder<? extends ItemDiscussionAttachmentBinding> holder, int position) {


        // needToUpload marks a file that is only on the device, so its url is a local path.
        if(attachmentModelList.get(position).getNeedToUpload()) {
            // Not yet uploaded: show the local file
            String url = Objects.requireNonNull(attachmentModelList.get(position).getUrl());
            // Turns the local path into a file URI by adding the scheme prefix.
            Utils.displayImageForDiscussion("file:///"+url,holder.getBinding().imageViewPlaceHolder);

            String fileName = attachmentModelList.get(position).getFileName();
            if (fileName != null)
                holder.getBinding().textViewFileName.setText(fileName);
            }
        else {
            // The same default drawable is shown while the image loads and again if loading fails.
            RequestCreator requestCreator = Picasso.get().load(attachmentModelList.get(position).getUrl());
            requestCreator.placeholder(R.drawable.ic_path_default);
            requestCreator.error(R.drawable.ic_path_default);
            requestCreator.into(holder.getBinding().imageViewPlaceHolder);
        }

        // Runs for both branches; if the name is null, a recycled row keeps its previous file
        // name.
        String fileName = attachmentModelList.get(position).getFileName();
        if (fileName != null)
            holder.getBinding().textViewFileName.setText(fileName);


        // Reports the position captured when this row was bound, not the holder's current adapter
        // position.
        holder.getBinding().imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewItemClick != null) {

                    recyclerViewItemClick.onItemClick(position, v);
                }
            }
        });

    }

    @NotNull
    @Override
    public BindingHolder<ItemDiscussionAttachmentBinding> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDiscussionAttachmentBinding mainBinding = DataBindingUtil.inflate(inflater, R.layout.item_discussion_attachment, parent, false);
        return new BindingHolder<>(mainBinding);
    }
}
