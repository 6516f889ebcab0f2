/*
 * Checks the shared basic_module helpers under Robolectric: money arithmetic and formatting, email
 * checks, the count stepper, the buy-count dialog, finishing activities by class, and two view
 * sizing helpers. Each test builds its own plain Activity, so the widgets get a real context and
 * window.
 */
package zzsk.com.basic_module;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ui_ilbrary.view.InputEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import scan.zzsk.com.basic_module.R;
import zzsk.com.basic_module.anima.GetViewHeightAndWidth;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.RegexUtils;
import zzsk.com.basic_module.view.InputBuyNumDialog;
import zzsk.com.basic_module.view.NumberAddSubView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicRulesTest {

    @Test
    public void decimalUtilRoundsMoneyToCents() {
        // divide returns a String rounded to two decimals that keeps trailing zeros: 10 / 3 gives
        // 3.33, and 12.5 / 1 gives 12.50.
        assertEquals("3.33", DecimalUtil.divide(10, 3));
        assertEquals("12.50", DecimalUtil.divide(12.5, 1));
        // The delta of 0 demands exact results, whereas plain double arithmetic gives 0.1 * 3 =
        // 0.30000000000000004.
        assertEquals(0.3, DecimalUtil.multiplyWithScale(0.1, 3), 0);
        assertEquals(20.01, DecimalUtil.multiplyWithScale(6.67, 3), 0);
        // quLing drops trailing zeros and a bare point, and text that is not a number comes back
        // unchanged.
        assertEquals("12.5", DecimalUtil.quLing("12.50"));
        assertEquals("12", DecimalUtil.quLing("12.00"));
        assertEquals("面议", DecimalUtil.quLing("面议"));
    }

    @Test
    public void regexUtilsChecksEmail() {
        assertTrue(RegexUtils.checkEmail("buyer.one@example.com"));
        assertFalse(RegexUtils.checkEmail("buyer@"));
        assertFalse(RegexUtils.checkEmail("buyer@example"));
        assertFalse(RegexUtils.checkEmail("buyer example@example.com"));
        // A null address must give false rather than throw.
        assertFalse(RegexUtils.checkEmail(null));
    }

    @Test
    public void numberAddSubViewStepsInMultiplesWithinMax() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Creating an activity must record it in AppManager.activity.
        assertSame(activity, AppManager.activity);
        NumberAddSubView view = new NumberAddSubView(activity, Robolectric.buildAttributeSet().build());
        final List<Integer> counts = new ArrayList<>();
        view.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(int count) {
                counts.add(count);
            }
        });
        // With minimum 3, maximum 8 and start 4, counts step in multiples of 3. Setting 4 reports
        // 4, and add goes to 6. A second add would reach 9, above 8, so 6 is reported again. Minus
        // gives 3, and another minus would reach 0, below 3, so 3 is reported again. Every click
        // reports, whether or not the count changed.
        view.setMinValue(3);
        view.setMaxValue(8);
        view.setCountValue(4);
        view.findViewById(R.id.iv_count_add).performClick();
        view.findViewById(R.id.iv_count_add).performClick();
        view.findViewById(R.id.iv_count_minus).performClick();
        view.findViewById(R.id.iv_count_minus).performClick();
        assertEquals("[4, 6, 6, 3, 3]", counts.toString());
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void inputBuyNumDialogCorrectsToMultipleBeforeConfirming() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputBuyNumDialog dialog = InputBuyNumDialog.init(activity);
        // Maximum 18 and multiple 5: from 15, add would reach 20, so the count stays at 15.
        dialog.setMax(18);
        dialog.setZbz(5);
        final List<Object> results = new ArrayList<>();
        dialog.addResultBuyNum(new InputBuyNumDialog.OnResultBuyNum() {
            @Override
            public void result(Object data) {
                results.add(data);
            }
        });
        dialog.showDialog(15);
        EditText input = dialog.findViewById(R.id.et_input);
        dialog.findViewById(R.id.iv_add).performClick();
        assertEquals("15", input.getText().toString());

        // A typed 12 is not a multiple of 5, so the first confirm replaces it with 15 and neither
        // reports nor closes; only the second confirm reports 15 and dismisses.
        input.setText("12");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("15", input.getText().toString());
        assertTrue(results.isEmpty() && dialog.isShowing());

        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("[15]", results.toString());
        assertFalse(dialog.isShowing());
        shadowOf(activity.getMainLooper()).idle();
        // After dismissal the activity window is back at full alpha.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        // With setChangeWhite(false), the window must also end at full alpha after show and
        // dismiss.
        InputBuyNumDialog undimmed = InputBuyNumDialog.init(activity).setChangeWhite(false);
        undimmed.showDialog(5);
        shadowOf(activity.getMainLooper()).idle();
        undimmed.dismiss();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void activityManagerFinishesEveryScreenOfAClass() {
        List<Activity> screens = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            screens.add(Robolectric.buildActivity(Activity.class).setup().get());
        }
        // All three instances must finish, not only the latest one.
        ActivityManager.finishActivity(Activity.class);
        for (Activity screen : screens) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void viewsTakeTheSizesTheyAreGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputEditTextView input = new InputEditTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.app.ui_ilbrary.R.attr.tv_text_size, "20sp").build());
        TextView title = input.findViewById(com.app.ui_ilbrary.R.id.tv_input);
        // A text size of 20sp becomes 20 times scaledDensity pixels on the title.
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);

        ListView list = new ListView(activity);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1));
        // For an adapter with no rows, the helper sets the list's layout height to 0, replacing
        // WRAP_CONTENT.
        GetViewHeightAndWidth.getTotalHeightofListView(list);
        assertEquals(0, list.getLayoutParams().height);
    }
}
