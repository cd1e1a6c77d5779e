/*
 * Holds final references to the views of a content form and to the binding of an included
 * upload-image layout. The views are six check boxes, a radio group, four radio buttons, an
 * emoji-aware text editor, several layouts and texts, and an icon. A concrete subclass resolves
 * each view and the nested binding and hands them to the protected constructor. That constructor
 * forwards the root and localFieldCount to ViewDataBinding, stores the views, and links the nested
 * binding as contained. Callers then use the public fields directly; the class binds no data and
 * changes no field after construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class ContentFormBaseBinding extends ViewDataBinding {
  /**
   * The six check boxes are separate fields rather than an array, so code that treats them as a
   * set has to list each one.
   */
  @NonNull
  public final CheckBox checkBoxFirst;
  @NonNull
  public final CheckBox checkBoxSecond;
  @NonNull
  public final CheckBox checkBoxThird;
  @NonNull
  public final CheckBox checkBoxFourth;
  @NonNull
  public final CheckBox checkBoxFifth;
  @NonNull
  public final CheckBox checkBoxSixth;
  /**
   * Typed as the project's ContainsEmojiEditText, so the view in the layout must be that class for
   * the subclass cast to succeed.
   */
  @NonNull
  public final ContainsEmojiEditText contentEditText;
  @NonNull
  public final RelativeLayout sectionLayout;
  /**
   * The group and the four RadioButton fields are stored independently; this class does not tie
   * the buttons to the group.
   */
  @NonNull
  public final RadioGroup optionGroup;
  /**
   * Not a view but the binding object of an included layout; its own views are reached through it.
   */
  @NonNull
  public final UploadImgBinding headerInclude;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout buttonRow;
  @NonNull
  public final RadioButton optionOne;
  @NonNull
  public final RadioButton optionTwo;
  @NonNull
  public final RadioButton optionThree;
  @NonNull
  public final RadioButton optionFour;
  @NonNull
  public final RelativeLayout footerLayout;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final ImageView iconImage;

  protected ContentFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
          CheckBox checkBoxFirst, CheckBox checkBoxSecond, CheckBox checkBoxThird,
          CheckBox checkBoxFourth, CheckBox checkBoxFifth, CheckBox checkBoxSixth,
          ContainsEmojiEditText contentEditText, RelativeLayout sectionLayout,
          RadioGroup optionGroup, UploadImgBinding headerInclude, TextView titleText,
          LinearLayout buttonRow, RadioButton optionOne, RadioButton optionTwo,
          RadioButton optionThree, RadioButton optionFour, RelativeLayout footerLayout,
          TextView hintText, TextView countText, ImageView iconImage) {
    // Runs before any field assignment, as Java requires; ViewDataBinding takes the root and
    // localFieldCount here.
    super(bindingComponent, root, localFieldCount);
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.checkBoxThird = checkBoxThird;
    this.checkBoxFourth = checkBoxFourth;
    this.checkBoxFifth = checkBoxFifth;
    this.checkBoxSixth = checkBoxSixth;
    this.contentEditText = contentEditText;
    this.sectionLayout = sectionLayout;
    this.optionGroup = optionGroup;
    this.headerInclude = headerInclude;
    // The include is the only field handed to setContainedBinding(). Keep this call next to its assignment if the
    // fields are moved.
    setContainedBinding(this.headerInclude);
    this.titleText = titleText;
    this.buttonRow = buttonRow;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.countText = countText;
    this.iconImage = iconImage;
  }

}
