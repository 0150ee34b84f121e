/*
 * Turns an Android layout resource id plus an inflated view into the matching binding object, and
 * turns a view tag back into a layout resource id. getDataBinder first maps the resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 22. It then requires the view's
 * tag to equal "layout/<layout name>_0" before constructing that layout's binding class.
 * getLayoutId runs the other way through InnerLayoutIdLookup, whose keys are the same tag strings.
 * All lookup tables are static and filled once during class initialization, so the three places
 * that list the 22 layouts must be kept in step.
 */
package com.galvefen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galvefen.databinding.FragmentHomeBindingImpl;
import com.galvefen.databinding.ItemActiveProjectBindingImpl;
import com.galvefen.databinding.ItemAssigneeBindingImpl;
import com.galvefen.databinding.ItemAttachmentDateBindingImpl;
import com.galvefen.databinding.ItemCalendarViewBindingImpl;
import com.galvefen.databinding.ItemCommentBindingImpl;
import com.galvefen.databinding.ItemCustomFieldBindingImpl;
import com.galvefen.databinding.ItemDiscussionAttachmentBindingImpl;
import com.galvefen.databinding.ItemFilterBindingImpl;
import com.galvefen.databinding.ItemFooterBindingImpl;
import com.galvefen.databinding.ItemListMenuForProjectDetailViewBindingImpl;
import com.galvefen.databinding.ItemMemberBindingImpl;
import com.galvefen.databinding.ItemMemberListBindingImpl;
import com.galvefen.databinding.ItemMyWorkBindingImpl;
import com.galvefen.databinding.ItemProductTaskBindingImpl;
import com.galvefen.databinding.ItemProgessBarBindingImpl;
import com.galvefen.databinding.ItemProjectDiscussionBindingImpl;
import com.galvefen.databinding.ItemSearchFieldBindingImpl;
import com.galvefen.databinding.ItemSearchResultBindingImpl;
import com.galvefen.databinding.ItemTaskAttachmentFooterBindingImpl;
import com.galvefen.databinding.ItemTaskAttachmentHeaderBindingImpl;
import com.galvefen.databinding.ItemUserSpentTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key; getDataBinder
   * treats 0 as a layout not handled here, so no layout may be given 0.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_ITEMACTIVEPROJECT = 2;

  private static final int LAYOUT_ITEMASSIGNEE = 3;

  private static final int LAYOUT_ITEMATTACHMENTDATE = 4;

  private static final int LAYOUT_ITEMCALENDARVIEW = 5;

  private static final int LAYOUT_ITEMCOMMENT = 6;

  private static final int LAYOUT_ITEMCUSTOMFIELD = 7;

  private static final int LAYOUT_ITEMDISCUSSIONATTACHMENT = 8;

  private static final int LAYOUT_ITEMFILTER = 9;

  private static final int LAYOUT_ITEMFOOTER = 10;

  private static final int LAYOUT_ITEMLISTMENUFORPROJECTDETAILVIEW = 11;

  private static final int LAYOUT_ITEMMEMBER = 12;

  private static final int LAYOUT_ITEMMEMBERLIST = 13;

  private static final int LAYOUT_ITEMMYWORK = 14;

  private static final int LAYOUT_ITEMPRODUCTTASK = 15;

  private static final int LAYOUT_ITEMPROGESSBAR = 16;

  private static final int LAYOUT_ITEMPROJECTDISCUSSION = 17;

  private static final int LAYOUT_ITEMSEARCHFIELD = 18;

  private static final int LAYOUT_ITEMSEARCHRESULT = 19;

  private static final int LAYOUT_ITEMTASKATTACHMENTFOOTER = 20;

  private static final int LAYOUT_ITEMTASKATTACHMENTHEADER = 21;

  /**
   * 22 is the highest local id and equals the number of layouts; each value from 1 to 22 has
   * exactly one case in the switch of getDataBinder.
   */
  private static final int LAYOUT_ITEMUSERSPENTTIME = 22;

  /**
   * Maps R.layout resource ids to the local ids above; 22 is only the starting capacity and
   * matches the entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Runs once when the class is initialized. A layout missing here makes getDataBinder return
    // null for it, even if a case and a tag entry exist, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_project, LAYOUT_ITEMACTIVEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assignee, LAYOUT_ITEMASSIGNEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment_date, LAYOUT_ITEMATTACHMENTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_view, LAYOUT_ITEMCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_field, LAYOUT_ITEMCUSTOMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_attachment, LAYOUT_ITEMDISCUSSIONATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_menu_for_project_detail_view, LAYOUT_ITEMLISTMENUFORPROJECTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member, LAYOUT_ITEMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_list, LAYOUT_ITEMMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_work, LAYOUT_ITEMMYWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_task, LAYOUT_ITEMPRODUCTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progess_bar, LAYOUT_ITEMPROGESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_discussion, LAYOUT_ITEMPROJECTDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_field, LAYOUT_ITEMSEARCHFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_attachment_footer, LAYOUT_ITEMTASKATTACHMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_attachment_header, LAYOUT_ITEMTASKATTACHMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_spent_time, LAYOUT_ITEMUSERSPENTTIME);
  }

  /**
   * Supplies one other mapper, the library's base-adapters DataBinderMapperImpl; a new list and a
   * new mapper instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is a nested class, so its table is built on the first call here, not when this
    // class loads. Only id 0 is present, giving "_all"; any other id returns null from
    // SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns null for layouts not in the table, throws for a known layout whose view has no tag or
   * the wrong tag, and otherwise returns a new binding wrapping the given view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_comment yields 6 and reaches the LAYOUT_ITEMCOMMENT case; an
    // unknown resource id yields 0 and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check comes before the switch, so a known layout with no tag fails with a
      // RuntimeException rather than the IllegalArgumentException thrown by the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one fixed string and constructs only its own binding
      // class.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // Calling equals on the literal keeps a non-String tag from throwing here; such a tag,
          // or one with another suffix such as "_1", falls to the throw below.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          // A wrong tag on a known layout is reported as an error carrying the received tag,
          // unlike an unknown layout, which yields null.
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVEPROJECT: {
          if ("layout/item_active_project_0".equals(tag)) {
            return new ItemActiveProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_active_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSIGNEE: {
          if ("layout/item_assignee_0".equals(tag)) {
            return new ItemAssigneeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_assignee is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENTDATE: {
          if ("layout/item_attachment_date_0".equals(tag)) {
            return new ItemAttachmentDateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARVIEW: {
          if ("layout/item_calendar_view_0".equals(tag)) {
            return new ItemCalendarViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMFIELD: {
          if ("layout/item_custom_field_0".equals(tag)) {
            return new ItemCustomFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONATTACHMENT: {
          if ("layout/item_discussion_attachment_0".equals(tag)) {
            return new ItemDiscussionAttachmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTER: {
          if ("layout/item_footer_0".equals(tag)) {
            return new ItemFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTMENUFORPROJECTDETAILVIEW: {
          if ("layout/item_list_menu_for_project_detail_view_0".equals(tag)) {
            return new ItemListMenuForProjectDetailViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_menu_for_project_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBER: {
          if ("layout/item_member_0".equals(tag)) {
            return new ItemMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERLIST: {
          if ("layout/item_member_list_0".equals(tag)) {
            return new ItemMemberListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWORK: {
          if ("layout/item_my_work_0".equals(tag)) {
            return new ItemMyWorkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTTASK: {
          if ("layout/item_product_task_0".equals(tag)) {
            return new ItemProductTaskBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGESSBAR: {
          if ("layout/item_progess_bar_0".equals(tag)) {
            return new ItemProgessBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_progess_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTDISCUSSION: {
          if ("layout/item_project_discussion_0".equals(tag)) {
            return new ItemProjectDiscussionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_project_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHFIELD: {
          if ("layout/item_search_field_0".equals(tag)) {
            return new ItemSearchFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKATTACHMENTFOOTER: {
          if ("layout/item_task_attachment_footer_0".equals(tag)) {
            return new ItemTaskAttachmentFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_task_attachment_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKATTACHMENTHEADER: {
          if ("layout/item_task_attachment_header_0".equals(tag)) {
            return new ItemTaskAttachmentHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_task_attachment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERSPENTTIME: {
          if ("layout/item_user_spent_time_0".equals(tag)) {
            return new ItemUserSpentTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_spent_time is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP; every local id from 1 to
    // 22 returns or throws inside its case.
    return null;
  }

  /**
   * Multi-view overload: null or empty input gives null. For a known layout only the first view's
   * tag is checked, and a null tag throws. Every path that does not throw returns null, since no
   * binding is built from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the remaining entries are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, and 0 also stands for an unknown tag, so callers
    // cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test avoids unboxing a missing entry, which would throw NullPointerException. For
    // example, "layout/item_footer_0" returns R.layout.item_footer, while "layout/item_footer_1"
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the binding-id-to-name table read by convertBrIdToString; its one entry mirrors BR._all,
   * which is 0.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 matches the single key put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the tag literals tested in getDataBinder. A
     * HashMap with capacity 22 gets a 32-slot table with a resize threshold of 24, so the 22
     * entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key is "layout/", the layout name and "_0", and each value is the same R.layout id
      // used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_home_0", com.galvefen.R.layout.fragment_home);
      sKeys.put("layout/item_active_project_0", com.galvefen.R.layout.item_active_project);
      sKeys.put("layout/item_assignee_0", com.galvefen.R.layout.item_assignee);
      sKeys.put("layout/item_attachment_date_0", com.galvefen.R.layout.item_attachment_date);
      sKeys.put("layout/item_calendar_view_0", com.galvefen.R.layout.item_calendar_view);
      sKeys.put("layout/item_comment_0", com.galvefen.R.layout.item_comment);
      sKeys.put("layout/item_custom_field_0", com.galvefen.R.layout.item_custom_field);
      sKeys.put("layout/item_discussion_attachment_0", com.galvefen.R.layout.item_discussion_attachment);
      sKeys.put("layout/item_filter_0", com.galvefen.R.layout.item_filter);
      sKeys.put("layout/item_footer_0", com.galvefen.R.layout.item_footer);
      sKeys.put("layout/item_list_menu_for_project_detail_view_0", com.galvefen.R.layout.item_list_menu_for_project_detail_view);
      sKeys.put("layout/item_member_0", com.galvefen.R.layout.item_member);
      sKeys.put("layout/item_member_list_0", com.galvefen.R.layout.item_member_list);
      sKeys.put("layout/item_my_work_0", com.galvefen.R.layout.item_my_work);
      sKeys.put("layout/item_product_task_0", com.galvefen.R.layout.item_product_task);
      sKeys.put("layout/item_progess_bar_0", com.galvefen.R.layout.item_progess_bar);
      sKeys.put("layout/item_project_discussion_0", com.galvefen.R.layout.item_project_discussion);
      sKeys.put("layout/item_search_field_0", com.galvefen.R.layout.item_search_field);
      sKeys.put("layout/item_search_result_0", com.galvefen.R.layout.item_search_result);
      sKeys.put("layout/item_task_attachment_footer_0", com.galvefen.R.layout.item_task_attachment_footer);
      sKeys.put("layout/item_task_attachment_header_0", com.galvefen.R.layout.item_task_attachment_header);
      sKeys.put("layout/item_user_spent_time_0", com.galvefen.R.layout.item_user_spent_time);
    }
  }
}
