/*
 * Renders each membership as a chip inflated from custom_chip_view, showing the user's name and a
 * delete icon. Tapping the icon reports the position and the membership at that position to the
 * FollowersListener, which either setter can install. The adapter never removes anything from its
 * list itself, so any removal and notify call rest with the listener.
 */
package com.galvefen.ui.createtask.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.MemberShip.UserModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * RecyclerView Chip Adapter for adding multiple followers in the task
 */
public final class FollowersChipAdapter extends RecyclerView.Adapter<FollowersChipAdapter.FollowersChipHolder> {
   /**
    * Stored by reference from the constructor, so removals made by the listener on the same list
    * are what a later notify call displays.
    */
   private final List<MemberShipModel> list;
   private FollowersListener listener;

   public final List<MemberShipModel> getList() {
      return this.list;
   }

   public final FollowersListener getListener() {
      return this.listener;
   }

   /**
    * Unlike setFollowersListener, this accepts null, which detaches the listener so delete taps do
    * nothing.
    */
   public final void setListener(FollowersListener listener) {
      this.listener = listener;
   }

   /**
    * Rejects null through the Intrinsics check before storing.
    */
   public final void setFollowersListener(FollowersListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   public FollowersChipAdapter(List<? extends MemberShipModel> list) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      this.list = (List)list;
   }

   public int getItemCount() {
      return this.list.size();
   }

   public FollowersChipAdapter.FollowersChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(  R.layout.custom_chip_view, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new FollowersChipAdapter.FollowersChipHolder(view);
   }

   public void onBindViewHolder(FollowersChipAdapter.FollowersChipHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      UserModel user = this.list.get(position).getUser();
      Intrinsics.checkNotNullExpressionValue(user, "list[position].user");
      String name = user.getName();
      // A null name skips setText, so the TextView keeps whatever text it last held.
      if (name != null) {
         holder.getTvName().setText(name);
      }

      // The position captured at bind time is used both as the reported index and to look up the
      // member passed with it.
      holder.getIvDelete().setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            FollowersChipAdapter.FollowersListener listener = FollowersChipAdapter.this.getListener();
            if (listener != null) {
               listener.onMemberRemoved(position, FollowersChipAdapter.this.getList().get(position));
            }

         }
      });
   }

   public interface FollowersListener {
      void onMemberRemoved(int position, MemberShipModel member);
   }

   public static final class FollowersChipHolder extends RecyclerView.ViewHolder {
      private final TextView tvName;
      private final ImageView ivDelete;

      public final TextView getTvName() {
         return this.tvName;
      }

      public final ImageView getIvDelete() {
         return this.ivDelete;
      }

      /**
       * tv_name and iv_delete are looked up once per holder, so binding only touches the cached
       * views.
       */
      public FollowersChipHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View view = itemView.findViewById(R.id.tv_name);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_name)");
         this.tvName = (TextView)view;
         view = itemView.findViewById(R.id.iv_delete);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.iv_delete)");
         this.ivDelete = (ImageView)view;
      }
   }
}
