/*
 * Holds final, non-null references to the 18 named views of an exam drawer screen, from the
 * DrawerLayout root and the bottom menu to the content pager. A subclass constructor sets them
 * once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.MyViewPager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class ExamDrawerBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomMenu;
    @NonNull
    public final View bottomMenuLine;
    @NonNull
    public final Button btnChange;
    @NonNull
    public final LinearLayout drawerAnalysis;
    /**
     * The root of the layout; in ExamDrawerBinding it comes from binding slot 0.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final Button btnLearnAgain;
    @NonNull
    public final LinearLayout llProbation;
    @NonNull
    public final RelativeLayout relVideoGroup;
    @NonNull
    public final Button btnReturnBack;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvOpenVip;
    /**
     * The only CountDownView field, so code that works the countdown gets that type without a
     * cast.
     */
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    public final TextView tvSee;
    @NonNull
    public final TextView tvSheet;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTimeConsuming;
    /**
     * Typed as MyViewPager, so pager-specific calls need no cast.
     */
    @NonNull
    public final MyViewPager vgContent;

    /**
     * Every argument is positional, and several share a type: three LinearLayouts, three Buttons
     * and six TextViews. Swapping two arguments of the same type still compiles but wires the
     * wrong view. localFieldCount sizes ViewDataBinding's observable listener table.
     */
    protected ExamDrawerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout bottomMenu
            , View bottomMenuLine
            , Button btnChange
            , LinearLayout drawerAnalysis
            , DrawerLayout drawerLayout
            , JeaLightEmptyLayout errorLayout
            , Button btnLearnAgain
            , LinearLayout llProbation
            , RelativeLayout relVideoGroup
            , Button btnReturnBack
            , TextView tvCollect
            , TextView tvOpenVip
            , CountDownView countDownView
            , TextView tvSee
            , TextView tvSheet
            , TextView tvSubmit
            , TextView tvTimeConsuming
            , MyViewPager vgContent
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each parameter is stored in the field with the same name, with no conversion.
        this.bottomMenu = bottomMenu;
        this.bottomMenuLine = bottomMenuLine;
        this.btnChange = btnChange;
        this.drawerAnalysis = drawerAnalysis;
        this.drawerLayout = drawerLayout;
        this.errorLayout = errorLayout;
        this.btnLearnAgain = btnLearnAgain;
        this.llProbation = llProbation;
        this.relVideoGroup = relVideoGroup;
        this.btnReturnBack = btnReturnBack;
        this.tvCollect = tvCollect;
        this.tvOpenVip = tvOpenVip;
        this.countDownView = countDownView;
        this.tvSee = tvSee;
        this.tvSheet = tvSheet;
        this.tvSubmit = tvSubmit;
        this.tvTimeConsuming = tvTimeConsuming;
        this.vgContent = vgContent;
    }
}
