/*
 * Holds the views of a domain-settings screen as public final fields: one Button, four EditText
 * and four RecyclerView references. The constructor initializes ViewDataBinding first and then
 * assigns each view once. Nothing in this class reads or changes the views afterward.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class DomainSettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button okButton;
    @NonNull
    public final EditText kbEditText;
    @NonNull
    public final EditText domainEditText;
    @NonNull
    public final EditText aiDomainEditText;
    @NonNull
    public final EditText yidianDomainEditText;
    @NonNull
    public final RecyclerView domainRecyclerView;
    @NonNull
    public final RecyclerView aiRecyclerView;
    @NonNull
    public final RecyclerView kbRecyclerView;
    @NonNull
    public final RecyclerView yidianRecyclerView;

    /**
     * Arguments are matched by position, and several share a type. Swapping two EditText or two
     * RecyclerView arguments still compiles but wires the wrong view to a field, so subclasses
     * must keep this order.
     */
    protected DomainSettingsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button okButton
            , EditText kbEditText
            , EditText domainEditText
            , EditText aiDomainEditText
            , EditText yidianDomainEditText
            , RecyclerView domainRecyclerView
            , RecyclerView aiRecyclerView
            , RecyclerView kbRecyclerView
            , RecyclerView yidianRecyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.kbEditText = kbEditText;
        this.domainEditText = domainEditText;
        this.aiDomainEditText = aiDomainEditText;
        this.yidianDomainEditText = yidianDomainEditText;
        this.domainRecyclerView = domainRecyclerView;
        this.aiRecyclerView = aiRecyclerView;
        this.kbRecyclerView = kbRecyclerView;
        this.yidianRecyclerView = yidianRecyclerView;
    }

}
