/*
 * An expandable list adapter in which each category Group is a group row and also its single
 * child. The child row builds a DealsProductDetailsFragment keyed by the category id and adds it
 * to the hosting MerchandiseActivity. Group expansion is reported to an optional
 * CategoryExpandListener.
 */
package com.talletor.merchandise.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.indbrewardz.R;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.fragments.DealsProductDetailsFragment;
import com.talletor.merchandise.models.Group;

import java.util.ArrayList;

/**
 * Lists the categories as groups. An open group offers one row that opens the category's
 * products.
 */
public class CategoryListAdapter extends BaseExpandableListAdapter {

    /**
     * Must be a MerchandiseActivity, because child clicks cast it to one.
     */
    public FragmentActivity activity;
    public ArrayList<Group> categories;
    /**
     * Not set by the constructor; it stays null unless assigned, and until then expansions go
     * unreported.
     */
    public CategoryExpandListener expandListener;

    public interface CategoryExpandListener {
        void onCategoriesExpand();
    }

    public CategoryListAdapter(FragmentActivity activity, ArrayList<Group> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per category: the "all in" row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the same Group as its parent row.
        return categories.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, so they are not stable across list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is offered. The name is set on every call so a
            // reused view shows the right category.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_category_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvCategoryName)).setText(categories.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_category_child, parent, false);
        }
        Group category = categories.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tvSubCategoryName)).setText(activity.getString(R.string.txt_all_in, category.getName()));
        // The category id is the key of the product list.
        convertView.setOnClickListener(view -> {
            DealsProductDetailsFragment productsFragment = new DealsProductDetailsFragment();
            // For example, category id 12 gives "categoryId=12", the same key=value form used for
            // subCategoryId.
            productsFragment.searchQuery = "categoryId=" + category.getId();
            ((MerchandiseActivity) activity).addFragment(productsFragment, R.id.fragmentContainer, true);
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // The expandable list calls this when a group opens; the listener hears of every expansion
        // but not which group opened.
        if (expandListener != null) {
            expandListener.onCategoriesExpand();
        }
    }
}
