package com.selvitia.transapp;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvitia.standin.StandIns;
import com.selvitia.transapp.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.ArrayList;

import javax.mail.internet.MimeMultipart;

import cc.shinichi.library.ImagePreviewActivity;

/** Feedback and its mail. */
public class IdeaTest extends Steps {
    /**
     * The permissions the first tile is expected to request before any picker opens.
     */
    String[] perms = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    NaviActivity a;
    RecyclerView tiles;

    void idea() throws Exception {
        a = tap(tap(home(), R.id.imSet), R.id.llShiyong);
        tiles = a.findViewById(R.id.ryImage);
    }

    String submit(String issue, String contact) {
        ((EditText) a.findViewById(R.id.etIssue)).setText(issue);
        ((EditText) a.findViewById(R.id.etContact)).setText(contact);
        click(a.findViewById(R.id.tvTijiao));
        return toast();
    }

    void pick() throws Exception {
        Thread.sleep(800);
        click(row(tiles, 0));
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Class name and request code 188 are joined into one string so a single assertion checks
        // both.
        assertEquals(PictureSelectorActivity.class.getName() + 188,
                r.intent.getComponent().getClassName() + r.requestCode);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia());
        // The file must exist for a send to succeed; the mail test deletes it once to make a send
        // fail.
        new File(a.getCacheDir(), "shot.jpg").createNewFile();
        list.get(0).setAndroidQToPath(a.getCacheDir() + "/shot.jpg");
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    @Test
    public void counterAndChecksInOrder() throws Exception {
        idea();
        // The toasts show the order of the checks: an empty issue is reported first, then an empty
        // contact, then the contact qq12345 is refused with the pl message.
        assertEquals(a.getString(R.string.Please_describe_the_specific_problem), submit("", "12345"));
        assertEquals(a.getString(R.string.qq_small), submit("卡顿", ""));
        assertEquals(a.getString(R.string.pl), submit("卡顿", "qq12345"));
        // The counter shows the length of the issue text, here two characters out of 200.
        assertEquals("2/200", "" + ((TextView) a.findViewById(R.id.tvNumber)).getText());
    }

    @Test
    public void pictureIsPreviewedDeletedMailed() throws Exception {
        int n = StandIns.receivedMail().length;
        idea();
        click(row(tiles, 0));
        // Permission is asked for before the picker opens; granting it lets the tap inside pick()
        // open the picker.
        assertArrayEquals(perms, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(perms);
        pick();
        View del = row(tiles, 0).findViewById(R.id.imDelate);
        assertEquals(View.VISIBLE, del.getVisibility());
        // With a picture in place, tapping the tile opens a preview instead of the picker.
        click(row(tiles, 0));
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(del);
        pick();
        File shot = new File(a.getCacheDir(), "shot.jpg");
        // With the file gone the send is expected to fail: a toast that is not the success text,
        // and the screen stays open.
        shot.delete();
        submit("卡顿", "12345");
        until(() -> toast() != null);
        assertNotEquals("提交成功", toast());
        assertFalse(a.isFinishing());
        shot.createNewFile();
        submit("卡顿", "12345");
        until(() -> "提交成功".equals(toast()));
        assertTrue(a.isFinishing());
        // The mail is waited for separately, since it can arrive after the screen has finished.
        until(() -> StandIns.receivedMail().length == n + 1);
        MimeMultipart parts = (MimeMultipart) StandIns.receivedMail()[n].getContent();
        // The first part holds the text body, the issue and then the contact on a new line; the
        // second part is the attached file.
        assertEquals("卡顿\n联系方式:12345",
                ((MimeMultipart) parts.getBodyPart(0).getContent()).getBodyPart(0).getContent());
        assertEquals("shot.jpg", parts.getBodyPart(1).getFileName());
    }
}
