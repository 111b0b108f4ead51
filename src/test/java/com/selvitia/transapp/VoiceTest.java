package com.selvitia.transapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvitia.standin.StandIns;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.fra.TextFra;
import com.selvitia.transapp.ui.fragment.fra.VoiceFra;
import com.selvitia.transapp.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

/** Voice translation through the recognizer and translation stand-ins, and the row actions. */
public class VoiceTest extends Steps {
    NaviActivity home;

    /**
     * Returns the view of the first child fragment of the given type under fragment(home), or null
     * when none is attached.
     */
    View screen(Class<?> type) {
        for (Fragment f : fragment(home).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    void speak(int button) throws Exception {
        View voice = screen(VoiceFra.class);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // Each read waits 40 ms and reports the full size as read, leaving the buffer
                // untouched, so recording gets a steady stream without a microphone.
                try { Thread.sleep(40); } catch (InterruptedException e) { }
                return size;
            }
        });
        int before = StandIns.tlsLog().size();
        touch(voice.findViewById(button), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.llVoice).getVisibility());
        // While the button is held, the pager returns false for a down event, so the pages cannot
        // be swiped during recording.
        assertTrue(!((ViewPager) home.findViewById(R.id.viewPager)).onTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0)));
        // Waits for a TLS log entry past the count taken before the press, then holds 300 ms more
        // so some audio is read before the release.
        until(() -> StandIns.tlsLog().size() > before);
        Thread.sleep(300);
        touch(voice.findViewById(button), MotionEvent.ACTION_UP);
        assertEquals(View.GONE, voice.findViewById(R.id.llVoice).getVisibility());
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        idle();
    }

    /**
     * Reads the history back from preferences, so checks see what was saved and not only what the
     * list shows.
     */
    List<DataListBean> stored() {
        return SharePrefUtil.getDataList(home, AppConsts.VoiceHistory);
    }

    @Test
    public void heldButtonsRecordRecognizeAndTranslate() throws Exception {
        home = home();
        touch(screen(VoiceFra.class).findViewById(R.id.tvBottomLeft), MotionEvent.ACTION_DOWN);
        // Without the grant, the first press only asks for RECORD_AUDIO and the recording panel
        // stays hidden.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, screen(VoiceFra.class).findViewById(R.id.llVoice).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        StandIns.setSpoken("你好 世界");
        speak(R.id.tvBottomLeft);
        until(() -> stored().size() == 1);
        StandIns.setSpoken("thank you");
        speak(R.id.tvBottomRight);
        until(() -> stored().size() == 2);
        // around records the side, 0 for the left button and 1 for the right, and the stored title
        // drops the space spoken between the two Chinese words.
        assertEquals("0 你好世界 hello world", stored().get(0).around + " " + stored().get(0).title + " " + stored().get(0).result);
        assertEquals("1 thank you 谢谢", stored().get(1).around + " " + stored().get(1).title + " " + stored().get(1).result);
        View row = row(screen(VoiceFra.class).findViewById(R.id.ryVoice), 0);
        assertEquals("hello world", ((TextView) row.findViewById(R.id.tvLeftResult)).getText().toString());
    }

    @Test
    public void refusedRecognizerGivesNoticeAndNoRow() throws Exception {
        StandIns.setSecret(AppConsts.APPID, "another secret");
        home = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speak(R.id.tvBottomLeft);
        until(() -> toast() != null);
        // The extra wait and idle give a late result time to be saved, so the empty check does not
        // pass merely because it ran too early.
        Thread.sleep(300);
        idle();
        assertTrue(stored().isEmpty());
    }

    @Test
    public void rowActions() throws Exception {
        DataListBean first = new DataListBean(), second = new DataListBean();
        first.around = "0"; first.title = "你好"; first.result = "hello"; first.check = true;
        second.around = "1"; second.title = "goodbye"; second.result = "再见";
        SharePrefUtil.addSessionMap(RuntimeEnvironment.getApplication(), AppConsts.VoiceHistory, Arrays.asList(first, second));
        home = home();
        RecyclerView list = screen(VoiceFra.class).findViewById(R.id.ryVoice);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.llLeftBianji).getVisibility());
        click(row(list, 0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.llLeftBianji).getVisibility());
        // Opening the second row's edit bar closes the first one's.
        click(row(list, 1).findViewById(R.id.imBianjiRight));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.llLeftBianji).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.llReightBianji).getVisibility());

        click(row(list, 1).findViewById(R.id.llReightCopy));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the row's result, not its title.
        assertEquals("再见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(row(list, 0).findViewById(R.id.imLeft));
        assertEquals("hello", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        click(row(list, 1).findViewById(R.id.llRightEdit));
        // Edit moves the pager to page 1 and puts the row's title into the text page's input.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("goodbye", ((EditText) screen(TextFra.class).findViewById(R.id.etFanyi)).getText().toString());
        click(row(list, 0).findViewById(R.id.llLeftDelate));
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting row 0 also removes it from storage, which leaves the second entry first.
        assertEquals("goodbye", stored().get(0).title);
    }
}
