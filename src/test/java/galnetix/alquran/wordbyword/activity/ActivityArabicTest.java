package galnetix.alquran.wordbyword.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galnetix.alquran.wordbyword.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityArabicTest {
    private static final String FATIHA_1_ARABIC = "بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ";
    private static final String FATIHA_1_BANGLA = "পরম করুণাময় অসীম দয়ালু আল্লাহর নামে।";

    private ActivityArabic start(Intent intent) {
        return Robolectric.buildActivity(ActivityArabic.class, intent).setup().get();
    }

    private static ListView list(ActivityArabic activity) {
        return (ListView) activity.findViewById(R.id.listview1);
    }

    private static View row(Adapter adapter, int position, ListView parent) {
        return adapter.getView(position, null, parent);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> redWords(View row) {
        Spanned arabic = (Spanned) ((TextView) row.findViewById(R.id.alquran_text1)).getText();
        List<String> words = new ArrayList<>();
        for (ForegroundColorSpan red : arabic.getSpans(0, arabic.length(), ForegroundColorSpan.class)) {
            words.add(arabic.subSequence(arabic.getSpanStart(red), arabic.getSpanEnd(red)).toString());
        }
        return words;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog openWords(ActivityArabic activity, int position) {
        ListView listView = list(activity);
        View row = row(listView.getAdapter(), position, listView);
        listView.performItemClick(row, position, listView.getAdapter().getItemId(position));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsEveryAyahWithItsSurahName() {
        ActivityArabic activity = start(null);
        ListView listView = list(activity);
        assertEquals(11, listView.getAdapter().getCount());

        View first = row(listView.getAdapter(), 0, listView);
        assertEquals("1", text(first, R.id.surah_id));
        assertEquals("আল-ফাতিহা", text(first, R.id.surah_name));
        assertEquals("1", text(first, R.id.verse_id));
        assertEquals(FATIHA_1_ARABIC, text(first, R.id.alquran_text1));
        assertEquals(FATIHA_1_BANGLA, text(first, R.id.alquran_text2));

        View last = row(listView.getAdapter(), 10, listView);
        assertEquals("112", text(last, R.id.surah_id));
        assertEquals("আল-ইখলাস", text(last, R.id.surah_name));
        assertEquals("4", text(last, R.id.verse_id));
    }

    @Test
    public void tappingAnAyahShowsItsWordsAndAnArabicWordSearchesIt() {
        ActivityArabic activity = start(null);
        AlertDialog words = openWords(activity, 6);   // 1:7
        assertNotNull(words);
        Adapter adapter = words.getListView().getAdapter();
        assertEquals(9, adapter.getCount());
        View word = row(adapter, 3, words.getListView());
        assertEquals("عَلَيْهِمْ", text(word, R.id.alquran_text1_adb));
        assertEquals("যাদের উপর", text(word, R.id.alquran_text2_adb));

        word.findViewById(R.id.alquran_text1_adb).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityArabic.class.getName(), search.getComponent().getClassName());
        assertEquals("عَلَيْهِمْ", search.getStringExtra("AR_KEYSEARCH"));

        ActivityArabic found = start(search);
        ListView listView = list(found);
        assertEquals(1, listView.getAdapter().getCount());
        View ayah = row(listView.getAdapter(), 0, listView);
        assertEquals("7", text(ayah, R.id.verse_id));
        assertEquals(Arrays.asList("عَلَيْهِمْ", "عَلَيْهِمْ"), redWords(ayah));
        assertEquals(" শব্দটি عَلَيْهِمْ এই ফরমেটে 1টি আয়াতে মোট 2 বার পাওয়া গিয়েছে",
                ((TextView) found.findViewById(R.id.counting)).getText().toString());
    }

    @Test
    public void typedWordSearchesLikeTheArabicWord() {
        ActivityArabic activity = start(null);
        ((TextView) activity.findViewById(R.id.EditText03)).setText("الرَّحِيمِ");
        activity.findViewById(R.id.ButtonSearchMain).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityArabic.class.getName(), search.getComponent().getClassName());
        assertEquals("الرَّحِيمِ", search.getStringExtra("AR_KEYSEARCH"));
        assertEquals("الرَّحِيمِ", PreferenceManager.getDefaultSharedPreferences(activity).getString("KEY", null));
    }

    @Test
    public void savedSearchJoinsTheHistoryShownUnfiltered() {
        ActivityArabic activity = start(null);
        PrevItemsAutoComplete box = (PrevItemsAutoComplete) activity.findViewById(R.id.EditText03);
        activity.findViewById(R.id.save).performClick();
        assertEquals("Empty Text", box.getError().toString());

        box.setText("قُلْ");
        activity.findViewById(R.id.save).performClick();
        box.setText("هُوَ");
        activity.findViewById(R.id.save).performClick();
        box.setText("x");
        idle();
        activity.findViewById(R.id.ButtonHistory3).performClick();
        assertTrue(box.isPopupShowing());
        assertEquals("هُوَ", box.getAdapter().getItem(0));
        assertEquals("قُلْ", box.getAdapter().getItem(1));
        assertEquals(30000, box.getAdapter().getCount());
    }

    @Test
    public void colourButtonColoursTheLayout() {
        ActivityArabic activity = start(null);
        activity.findViewById(R.id.b2Arabic).performClick();
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.MainArabiLayout).getBackground();
        assertEquals(ContextCompat.getColor(activity, R.color.my_green200), background.getColor());
    }

    @Test
    public void rulesDialogAndKeyboardPicker() {
        ActivityArabic activity = start(null);
        activity.findViewById(R.id.keyboard).performClick();
        activity.findViewById(R.id.rules).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(activity.getString(R.string.Rule),
                ((TextView) rules.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ((android.support.v7.app.AlertDialog) rules).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(activity.getString(R.string.alert_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ayahMenuCopiesSharesAndShowsWords() {
        ActivityArabic activity = start(null);
        ListView listView = list(activity);
        View first = row(listView.getAdapter(), 0, listView);
        first.findViewById(R.id.imagview).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        String ayah = "1:আল-ফাতিহা:1\n\n" + FATIHA_1_ARABIC + "\n\n" + FATIHA_1_BANGLA;

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.menu_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ayah, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(ayah, share.getStringExtra(Intent.EXTRA_TEXT));

        listener.onMenuItemClick(menu.getMenu().findItem(R.id.menu_word_meaning));
        AlertDialog words = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(words.isShowing());
        assertEquals(4, words.getListView().getAdapter().getCount());
    }

    @Test
    public void tafsirShowsTheExplanationOrAsksForAnotherAyah() {
        ActivityArabic activity = start(null);
        ListView listView = list(activity);
        row(listView.getAdapter(), 1, listView).findViewById(R.id.alquran_text2).performClick();   // 1:2
        AlertDialog tafsir = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tafsir.isShowing());
        assertEquals("আল-আলামীন অর্থ সৃষ্টিজগতের সবকিছু।\nমানুষ, জিন ও অন্যান্য সব সৃষ্টি।",
                ((TextView) tafsir.findViewById(R.id.adb_explTv)).getText().toString().trim());

        row(listView.getAdapter(), 2, listView).findViewById(R.id.alquran_text2).performClick();   // 1:3, none
        assertEquals("Please Click another ayah, which contains Explanation(s)....", ShadowToast.getTextOfLatestToast());
    }
}
