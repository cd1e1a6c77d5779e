package com.cybevel.cloudinstitute.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout the app's DataBinderMapperImpl maps inflates through DataBindingUtil into its binding class, with
 * every view the binding holds present: a mismatch is a screen that crashes when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesWithEveryBoundView() throws Exception {
        // Inflated in an activity, as the screens do: some views take their Activity from the context.
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Read by name: the mapper comes into the build only once every binding class it names compiles.
        Field table = Class.forName("com.cybevel.cloudinstitute.DataBinderMapperImpl")
                .getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        table.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) table.get(null);

        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // Runs the rebind each binding posts from its constructor.
                shadowOf(Looper.getMainLooper()).idle();
                List<String> absent = new ArrayList<>();
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        Class<?> t = f.getType();
                        if (!Modifier.isStatic(f.getModifiers()) && (View.class.isAssignableFrom(t)
                                || ViewDataBinding.class.isAssignableFrom(t) || t == ViewStubProxy.class)) {
                            f.setAccessible(true);
                            // TitleBar gives itself R.id.id_title_bar, so no binding finds it by the layout's id
                            // (screens look it up by id_title_bar).
                            if (f.get(binding) == null && t != TitleBar.class) {
                                absent.add(f.getName());
                            }
                        }
                    }
                }
                if (!absent.isEmpty()) {
                    failures.add(name + " (" + binding.getClass().getSimpleName() + "): no view for " + absent);
                }
            } catch (Throwable t) {
                Throwable root = t;
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                failures.add(name + ": " + t.getClass().getSimpleName() + " " + t.getMessage()
                        + (root == t ? "" : " <- " + root));
            }
        }
        assertTrue(failures.size() + " of " + layouts.size() + " layouts fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /**
     * A binding's named view holds the view of its layout id: a text or listener set through the field lands on that
     * view, not on a neighbour of the same type.
     */
    @Test
    public void namedViewsHoldTheViewsOfTheirIds() {
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);

        ExamTypeBinding examType = DataBindingUtil.inflate(inflater, R.layout.fragment_over_year, null, false);
        assertSame(examType.getRoot().findViewById(R.id.rel_test_type), examType.relativeLayoutType);
        assertSame(examType.getRoot().findViewById(R.id.rel_exam_subject), examType.relativeLayoutSubject);

        UserInfoBinding userInfo = DataBindingUtil.inflate(inflater, R.layout.fragment_learninggroup_item_user_info,
                null, false);
        userInfo.nameText.setText("学员小明");
        userInfo.teacherText.setText("老师");
        userInfo.createTimeText.setText("2024-05-01");
        assertEquals("学员小明", ((TextView) userInfo.getRoot().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("老师", ((TextView) userInfo.getRoot().findViewById(R.id.tv_teacher)).getText().toString());
        assertEquals("2024-05-01", ((TextView) userInfo.getRoot().findViewById(R.id.tvCreateTime)).getText().toString());
    }
}
