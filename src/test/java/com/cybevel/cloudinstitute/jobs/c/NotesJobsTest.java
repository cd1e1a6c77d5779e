package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.KBNoteDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6: notes on a question, from its analysis: write, view, edit. */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {
    private static final String NOTE = "出栈序列用模拟法判断";

    @Rule
    public final AppRule app = new AppRule();

    /** The analysis of the first question, and the note screen its "添加笔记" (or "编辑笔记") opens. */
    private Activity writeScreen(Activity analysis) {
        // whether the note is the user's own, to edit, comes with the question's notes
        app.waitForAnswers();
        app.click(Papers.view(analysis, R.id.add_note_text));
        Activity write = app.followNext();
        assertEquals(PublishNoteDynamicActivity.class, write.getClass());
        return write;
    }

    private void publish(Activity write, String text, String toast) {
        ((EditText) write.findViewById(R.id.et_note_content)).setText(text);
        app.click(write.findViewById(R.id.tv_note_publish));
        app.waitForToast(toast);
    }

    /** Writes NOTE on the first question's analysis, then opens it from the note list ("查看更多"). */
    private Activity noteFromTheNoteList() {
        Activity analysis = Papers.analysis(app, "3,1,4,2");
        publish(writeScreen(analysis), NOTE, "发布成功");
        // the analysis reloads its notes: the user's own note, offered for editing
        app.waitUntil("the note on the analysis", () -> Papers.shows(analysis, R.id.add_note_text, "编辑笔记"));
        app.click(Papers.view(analysis, R.id.see_more_view));
        Activity list = app.followNext();
        assertEquals(MyNoteListActivity.class, list.getClass());
        // the note in the list (the analysis below shows it too), opened
        app.click(app.inRow(list.getWindow().getDecorView(), NOTE, R.id.tv_content));
        Activity note = app.followNext();
        assertEquals(KBNoteDetailActivity.class, note.getClass());
        return note;
    }

    /** Comments on the open note and waits for the answers. */
    private void comment(Activity note, String text) {
        app.click(note.findViewById(R.id.btnReplyComment));
        ((EditText) note.findViewById(R.id.editReplyComment)).setText(text);
        app.click(note.findViewById(R.id.tvReplyCommit));
        app.waitForAnswers();
    }

    @Test
    public void writeNoteThenSeeItInTheNoteList() {
        Activity note = noteFromTheNoteList();
        // the note, opened from the list, takes a comment
        comment(note, "模拟一遍就清楚了");
        View rows = note.findViewById(R.id.rv_view);
        app.waitUntil("the comment listed", () -> AppRule.findText(rows, "模拟一遍就清楚了") != null);
        app.click(app.inRow(rows, "模拟一遍就清楚了", R.id.cb_like));
        app.waitUntil("the like counted", () -> "1".equals(((CheckBox) app.inRow(rows, "模拟一遍就清楚了", R.id.cb_like)).getText().toString()));
        // a second comment: both rows stand on the screen at once, each as tall as what it holds
        comment(note, "画个图更直观");
        app.waitUntil("both comments on screen", () -> AppRule.findText(rows, "画个图更直观") != null
                && AppRule.findText(rows, "模拟一遍就清楚了") != null);
    }

    /** A note published through DynamicModel is saved with its text, and the user's note list shows it. */
    @Test
    public void notePublishedThroughTheDynamicModelKeepsItsText() {
        app.signIn();
        DeliverPublishNote note = new DeliverPublishNote();
        note.setContent(NOTE);
        List<Boolean> published = new ArrayList<>();
        new DynamicModel(app.app()).publishNote(note, new DynamicModel.PublishNoteListener() {
            @Override
            public void publishNoteSuccess() {
                published.add(true);
            }

            @Override
            public void publishNoteFailure() {
                published.add(false);
            }
        });
        app.waitUntil("the note's answer", () -> !published.isEmpty());
        assertTrue("the note was refused", published.get(0));
        app.launch(MyNoteListActivity.class);
        app.waitForText(NOTE);
    }

    /** C6: a note opened from the note list (no timeline item with it): a comment deleted there lowers the count. */
    @Test
    public void commentDeletedOnNoteFromTheNoteList() {
        Activity note = noteFromTheNoteList();
        comment(note, "模拟一遍就清楚了");
        View rows = note.findViewById(R.id.rv_view);
        TextView count = note.findViewById(R.id.tvCommentCount);
        app.waitUntil("the comment counted", () -> AppRule.findText(rows, "模拟一遍就清楚了") != null
                && "1".equals(count.getText().toString().replaceAll("\\D", "")));
        app.click(app.inRow(rows, "模拟一遍就清楚了", R.id.tvCommentDelete));
        app.click(AppRule.lastWindow().findViewById(R.id.tvCancel));
        app.waitUntil("the comment gone", () -> AppRule.findText(rows, "模拟一遍就清楚了") == null);
        app.waitUntil("the count lowered", () -> "0".equals(count.getText().toString().replaceAll("\\D", "")));
    }

    @Test
    public void editOwnNote() {
        Activity analysis = Papers.analysis(app, "3,1,4,2");
        publish(writeScreen(analysis), NOTE, "发布成功");
        app.waitUntil("the note on the analysis", () -> Papers.shows(analysis, R.id.add_note_text, "编辑笔记"));
        Activity edit = writeScreen(analysis);
        assertTrue(AppRule.texts(edit).contains("编辑笔记"));
        assertEquals(NOTE, ((EditText) edit.findViewById(R.id.et_note_content)).getText().toString());
        publish(edit, "栈：后进先出", "编辑成功");
        // the analysis has its notes again, as a person sees them before the tap that brings them into view
        app.waitForAnswers();
        app.click(Papers.view(analysis, R.id.see_more_view));
        app.followNext();
        app.waitForText("栈：后进先出");
        assertFalse(AppRule.screenTexts().contains(NOTE));
    }

    @Test
    public void emptyNoteIsRefused() {
        Activity write = writeScreen(Papers.analysis(app, "3,1,4,2"));
        publish(write, "   ", "笔记内容不能为空");
        assertFalse(write.isFinishing());
    }
}
