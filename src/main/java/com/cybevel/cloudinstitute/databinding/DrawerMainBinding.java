/*
 * Abstract holder for a drawer screen's views: the DrawerLayout, a list with its light empty
 * layout, and a header with book name, book count and change-book texts. It also holds a
 * status-bar spacer and an included refresh-list binding. The constructor receives these from a
 * subclass that has already located and cast them, and keeps them in public final fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class DrawerMainBinding extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final TextView changeBookText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RefreshListBaseBinding baseRefresh;
    @NonNull
    public final TextView bookCountText;
    @NonNull
    public final TextView bookNameText;
    @NonNull
    public final android.view.View statusBarView;

    protected DrawerMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , DrawerLayout drawerLayout, RecyclerView recyclerView, JeaLightEmptyLayout emptyLayout
            , TextView changeBookText, RelativeLayout headerLayout
            , RefreshListBaseBinding baseRefresh, TextView bookCountText, TextView bookNameText
            , android.view.View statusBarView) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.changeBookText = changeBookText;
        this.headerLayout = headerLayout;
        this.baseRefresh = baseRefresh;
        // Links the included refresh binding to this one so its rebinds go through the parent. It
        // reads the field set just before, so it must stay after that assignment.
        setContainedBinding(this.baseRefresh);
        this.bookCountText = bookCountText;
        this.bookNameText = bookNameText;
        this.statusBarView = statusBarView;

    }
}
