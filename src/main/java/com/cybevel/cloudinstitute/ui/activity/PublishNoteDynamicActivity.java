/*
 * Note editor. onCreate reads the target ids and edit data from the intent and, in edit mode,
 * fills the text and the privacy box from the DeliverUpdateNote. publish checks the text, locks
 * the button, and then either updates that object through NoteModel.updateNote or builds a
 * DeliverPublishNote for commitNote. Both success callbacks go through onSaved and both failure
 * callbacks through onFailed, so the two paths end the same way. Edit mode needs both the flag and
 * a non-null object; otherwise a new note is sent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Writes a note on a question ("question_id", shareType 2) or an exam point ("testitems_id",
 * shareType 1), or edits the user's own note ("isEditNote" with "deliverUpdateNote"). A saved note
 * posts AddNoteSuccessEvent so the page that opened this one reloads its notes.
 */
public class PublishNoteDynamicActivity extends BaseActivity implements NoteModel.CommitNoteListener, NoteModel.UpdateNoteListener {

    /**
     * Zero when the extra is absent; each id is sent as it was read.
     */
    private int questionId;
    private int testItemsId;
    private boolean isEditNote;
    private DeliverUpdateNote updateNote;
    private EditText contentEdit;
    private CheckBox privateCheck;
    private TextView publishButton;
    private NoteModel noteModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_note_dynamic);
        Intent intent = getIntent();
        questionId = intent.getIntExtra("question_id", 0);
        testItemsId = intent.getIntExtra("testitems_id", 0);
        isEditNote = intent.getBooleanExtra("isEditNote", false);
        updateNote = (DeliverUpdateNote) intent.getSerializableExtra("deliverUpdateNote");
        String shareTitle = intent.getStringExtra("shareTitle");
        noteModel = new NoteModel();

        contentEdit = (EditText) findViewById(R.id.et_note_content);
        privateCheck = (CheckBox) findViewById(R.id.cb_note_private);
        publishButton = (TextView) findViewById(R.id.tv_note_publish);
        TextView sourceText = (TextView) findViewById(R.id.tv_note_source);
        TextView titleText = (TextView) findViewById(R.id.tv_note_title);
        findViewById(R.id.tv_note_back).setOnClickListener(this);
        publishButton.setOnClickListener(this);

        // A missing or empty "shareTitle" hides the source line.
        if (StringUtils2.isEmpty(shareTitle)) {
            sourceText.setVisibility(View.GONE);
        } else {
            sourceText.setText(shareTitle);
        }
        if (isEditNote && updateNote != null) {
            titleText.setText("编辑笔记");
            if (!StringUtils2.isEmpty(updateNote.getContent())) {
                contentEdit.setText(updateNote.getContent());
                contentEdit.setSelection(contentEdit.getText().length());
            }
            // showStatus 0 means private. The box is ticked only for 0, and publish maps ticked to
            // 0 and unticked to 1, so any other stored value shows unticked and is saved as 1.
            privateCheck.setChecked(updateNote.getShowStatus() == 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_note_back) {
            finish();
        } else if (id == R.id.tv_note_publish) {
            publish();
        }
    }

    /**
     * A new note sends the trimmed text, showStatus and both target ids. An edit changes only the
     * content and showStatus of the object it was given.
     */
    private void publish() {
        String content = contentEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            ToastUtil.show(this, "笔记内容不能为空");
            return;
        }
        int showStatus = privateCheck.isChecked() ? 0 : 1;
        // Disabled so repeated taps cannot send twice. Only onFailed turns it back on; success
        // closes the screen.
        publishButton.setEnabled(false);
        showWaitDialog("正在提交...");
        if (isEditNote && updateNote != null) {
            // The object passed in is changed in place and then sent.
            updateNote.setContent(content);
            updateNote.setShowStatus(showStatus);
            noteModel.updateNote(updateNote, this);
        } else {
            DeliverPublishNote note = new DeliverPublishNote();
            note.setContent(content);
            note.setShowStatus(showStatus);
            note.setQuestionId(questionId);
            note.setTestItemsId(testItemsId);
            noteModel.commitNote(this, note);
        }
    }

    private void onSaved(String message) {
        hideWaitDialog();
        ToastUtil.show(this, message);
        AddNoteSuccessEvent event = new AddNoteSuccessEvent();
        // The event carries only testItemsId, which is 0 for a note on a question.
        event.testItemId = testItemsId;
        EventBus.getDefault().post(event);
        finish();
    }

    private void onFailed() {
        hideWaitDialog();
        publishButton.setEnabled(true);
        ToastUtil.show(this, "提交失败,请检查网络");
    }

    @Override
    public void commitNoteSuccess(int code) {
        onSaved("发布成功");
    }

    @Override
    public void commitNoteFailure() {
        onFailed();
    }

    @Override
    public void updateNoteSuccess(int code) {
        onSaved("编辑成功");
    }

    @Override
    public void updateNoteFailure() {
        onFailed();
    }
}
