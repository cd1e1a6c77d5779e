/*
 * Binds the member-info screen: a LinearLayout root around a content LinearLayout and 26 views
 * found by id, including two include views, an empty layout and a title bar. The public
 * constructor has mapBindings fill 28 slots and passes 26 of them to BaseMemberInfoBinding. The
 * protected constructor instead takes views from a subclass and finds the rest by id under root.
 * Only the public path calls setRootTag and invalidateAll; on both paths the binding pass only
 * clears dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class MemberInfoBinding extends BaseMemberInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // includeCollege and includeMajor are mapped here as plain Views, not nested bindings,
        // since includes is null.
        viewsWithIds.put(R.id.includeCollege, 2);
        viewsWithIds.put(R.id.includeMajor, 3);
        viewsWithIds.put(R.id.emptyLayoutMemberInfo, 4);
        viewsWithIds.put(R.id.tab1_main_anchor, 5);
        viewsWithIds.put(R.id.login1_back, 6);
        viewsWithIds.put(R.id.tv_title, 7);
        viewsWithIds.put(R.id.tv_save, 8);
        viewsWithIds.put(R.id.view_titlebar, 9);
        viewsWithIds.put(R.id.rl_memberinfo_avater, 10);
        viewsWithIds.put(R.id.iv_memberinfo_av, 11);
        viewsWithIds.put(R.id.av_memberinfo, 12);
        viewsWithIds.put(R.id.rl_memberinfo_name, 13);
        viewsWithIds.put(R.id.iv_memberinfo_name, 14);
        viewsWithIds.put(R.id.tv_memberinfo_name, 15);
        viewsWithIds.put(R.id.rl_memberinfo_gender, 16);
        viewsWithIds.put(R.id.iv_memberinfo_gender, 17);
        viewsWithIds.put(R.id.tv_memberinfo_gender, 18);
        viewsWithIds.put(R.id.rl_memberinfo_brithday, 19);
        viewsWithIds.put(R.id.iv_memberinfo_brithday, 20);
        viewsWithIds.put(R.id.tv_memberinfo_brithday, 21);
        viewsWithIds.put(R.id.rl_memberinfo_identity, 22);
        viewsWithIds.put(R.id.iv_memberinfo_identity, 23);
        viewsWithIds.put(R.id.tv_memberinfo_identity, 24);
        viewsWithIds.put(R.id.rl_memberinfo_address, 25);
        viewsWithIds.put(R.id.tv_memberinfo_address, 26);
        viewsWithIds.put(R.id.iv_memberinfo_address, 27);
    }

    /**
     * Slot 0 on the public path; the root itself on the protected one.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1, which is not in viewsWithIds and so is found by its tag during mapping; on the
     * protected path it is the root as well.
     */
    @NonNull
    private final LinearLayout layoutContent;
    private long dirtyFlags = -1L;

    public MemberInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: root, content container and ids 2 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }

    private MemberInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, not slot order: the avatar image at slot 12 comes first, then the
        // empty layout at 4 and the two include views at 2 and 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (JeaLightEmptyLayout) bindings[4]
                , (View) bindings[2]
                , (View) bindings[3]
                , (ImageView) bindings[27]
                , (ImageView) bindings[11]
                , (ImageView) bindings[20]
                , (ImageView) bindings[17]
                , (ImageView) bindings[23]
                , (ImageView) bindings[14]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[25]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[26]
                , (TextView) bindings[21]
                , (TextView) bindings[18]
                , (TextView) bindings[24]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (View) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Its tag is cleared the same way as the root's.
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * For MemberInfoBindingImpl (activity_memberinfo): its 23 views in its order. The views it does
     * not map (empty layout, college, major, address row) are looked up by id; no field here holds
     * its introduction row, and its root stands for the content container.
     */
    protected MemberInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView avMemberinfo, ImageView ivMemberinfoAv, ImageView ivMemberinfoBrithday,
            ImageView ivMemberinfoGender, ImageView ivMemberinfoIdentity, ImageView ivMemberinfoIntroduction,
            ImageView ivMemberinfoName, ImageView login1Back, RelativeLayout rlMemberinfoAvater,
            RelativeLayout rlMemberinfoBrithday, RelativeLayout rlMemberinfoGender,
            RelativeLayout rlMemberinfoIdentity, RelativeLayout rlMemberinfoIntroduction,
            RelativeLayout rlMemberinfoName, RelativeLayout tab1MainAnchor, TextView tvMemberinfoBrithday,
            TextView tvMemberinfoGender, TextView tvMemberinfoIdentity, TextView tvMemberinfoIntroduction,
            TextView tvMemberinfoName, TextView tvSave, TextView tvTitle, View viewTitlebar) {
        // Each root.findViewById searches the subtree at construction time and returns null if the
        // id is absent. The result takes the type of the matching superclass parameter, so a view
        // of another type there throws ClassCastException.
        super(bindingComponent, root, localFieldCount, avMemberinfo, root.findViewById(R.id.emptyLayoutMemberInfo),
                root.findViewById(R.id.includeCollege), root.findViewById(R.id.includeMajor),
                root.findViewById(R.id.iv_memberinfo_address), ivMemberinfoAv, ivMemberinfoBrithday, ivMemberinfoGender,
                ivMemberinfoIdentity, ivMemberinfoName, login1Back, root.findViewById(R.id.rl_memberinfo_address),
                rlMemberinfoAvater, rlMemberinfoBrithday, rlMemberinfoGender, rlMemberinfoIdentity,
                rlMemberinfoName, tab1MainAnchor, root.findViewById(R.id.tv_memberinfo_address), tvMemberinfoBrithday,
                tvMemberinfoGender, tvMemberinfoIdentity, tvMemberinfoName, tvSave, tvTitle, viewTitlebar);
        // Both fields refer to root, so code using layoutContent addresses the root on this path.
        this.rootLayout = (LinearLayout) root;
        // This path neither clears tags nor calls setRootTag or invalidateAll, so dirtyFlags keeps
        // its initial -1 and hasPendingBindings is true until executeBindings runs.
        this.layoutContent = (LinearLayout) root;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 stands for a full rebind, since there are no local fields.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing to 0 is the whole pass; no view values are set here.
            this.dirtyFlags = 0L;
        }
    }
}
