/*
 * Exercises the data binding mapper, the sectioned SongAdapter and BindingDialog under
 * Robolectric. events is a log that the adapter's sections and the dialog listener append to, and
 * the tests assert on its contents and order. JUnit creates a fresh instance for each test, so
 * events starts empty each time. setUp puts the device online and points the config at the local
 * server.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetix.pianomagictiles3.binding.ConfirmDialogBinding;
import com.garvetix.pianomagictiles3.binding.ControlBarBinding;
import com.garvetix.pianomagictiles3.binding.GamePlayBinding;
import com.garvetix.pianomagictiles3.binding.ItemBaseBinding;
import com.garvetix.pianomagictiles3.binding.ItemBinding;
import com.garvetix.pianomagictiles3.binding.ListScreenBinding;
import com.garvetix.pianomagictiles3.binding.ResultBinding;
import com.garvetix.pianomagictiles3.support.BindingDialog;
import com.garvetix.pianomagictiles3.support.SongAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * Used directly rather than through DataBindingUtil, so each lookup and each refusal can be
     * checked on its own.
     */
    private final AppDataBinderMapper mapper = new AppDataBinderMapper();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    /**
     * With a null parent the inflated view is the layout's own root, and that root carries the tag
     * the mapper reads.
     */
    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    @Test
    public void theMapperBindsEachLayoutByItsRootTag() {
        // The two arrays pair up by index: each layout and the binding class the mapper must
        // return for it.
        int[] layouts = {R.layout.activity_game, R.layout.activity_main, R.layout.dialog_consent,
                R.layout.dialog_finish, R.layout.dialog_quit, R.layout.holder_item};
        Class<?>[] bindings = {GamePlayBinding.class, ListScreenBinding.class,
                ConfirmDialogBinding.class, ResultBinding.class, ControlBarBinding.class, ItemBinding.class};
        for (int i = 0; i < layouts.length; i++) {
            View root = inflate(layouts[i]);
            // The root's tag, in the form "layout/<name>_0", must map back to the same layout id.
            assertEquals(layouts[i], mapper.getLayoutId((String) root.getTag()));
            assertEquals(bindings[i], mapper.getDataBinder(null, root, layouts[i]).getClass());
        }
        View game = inflate(R.layout.activity_game);
        GamePlayBinding binding = (GamePlayBinding) mapper.getDataBinder(null, game, R.layout.activity_game);
        // These checks fix the constructor's argument order: start_view must land in bottomPanel
        // and end_view in messageText.
        assertSame(game.findViewById(R.id.start_view), binding.bottomPanel);
        assertSame(game.findViewById(R.id.end_view), binding.messageText);
        assertSame(game, binding.getRoot());
        // An unknown tag and a null tag both give 0 instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void aWrongOrMissingTagIsRefused() {
        View root = inflate(R.layout.dialog_quit);
        // The tag of another layout is refused with an IllegalArgumentException that names the
        // expected layout and the tag that was received.
        root.setTag("layout/holder_item_0");
        try {
            mapper.getDataBinder(null, root, R.layout.dialog_quit);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for dialog_quit is invalid. Received: layout/holder_item_0", expected.getMessage());
        }
        // With no tag at all, a RuntimeException with the message "view must have a tag" is
        // expected instead.
        root.setTag(null);
        try {
            mapper.getDataBinder(null, root, R.layout.dialog_quit);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
    }

    /**
     * Each row binds its item into the title and logs "bind <item> <position>"; a click also logs
     * the title on screen, which shows that the click reached the row bound to that item.
     */
    private SongAdapter.ItemAdapter<String, ItemBaseBinding> section(String... items) {
        return new SongAdapter.ItemAdapter<String, ItemBaseBinding>(R.layout.holder_item, Arrays.asList(items)) {
            @Override
            protected void bindData(ItemBaseBinding binding, String item, int position) {
                binding.title.setText(item);
                events.add("bind " + item + " " + position);
            }

            @Override
            protected void onItemClick(View view, ItemBaseBinding binding, String item, int position) {
                events.add("click " + item + " " + position + " " + binding.title.getText());
            }
        };
    }

    @Test
    public void sectionsFlattenIntoOneListOfRowsThatBindAndClick() {
        SongAdapter adapter = new SongAdapter();
        SongAdapter.ItemAdapter<String, ItemBaseBinding> first = section("a", "b");
        first.withClickableIds(R.id.play);
        SongAdapter.ItemAdapter<String, ItemBaseBinding> second = section("c", "d", "e");
        second.withClickableIds(R.id.play);
        adapter.addSection(first);
        adapter.addSection(second);
        adapter.addSection(section("f"));
        // Sections of 2, 3 and 1 items flatten into 6 rows; global position 3 is the second
        // section's item at index 1, which is "d".
        assertEquals(6, adapter.getItemCount());
        // Rows from the first and the second section are expected to get different view types, 2
        // and 8.
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(8, adapter.getItemViewType(2));
        assertSame(second, adapter.sectionAt(3));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Attaching the list and idling lets RecyclerView lay out and bind its rows.
        Device.idle(100);
        // Logged positions are local to each section: "d" sits at global position 3 but is bound
        // with 1, and "f" is bound with 0.
        assertTrue(events.contains("bind d 1"));
        assertTrue(events.contains("bind f 0"));
        // The click on play reaches onItemClick because play was registered through
        // withClickableIds.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play).performClick();
        assertEquals("click b 1 b", events.get(events.size() - 1));
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.play).performClick();
        assertEquals("click d 1 d", events.get(events.size() - 1));
    }

    @Test
    public void theDialogHandsOverItsBindingBeforeShowingAndReportsCancelThenDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The binding type ResultBinding matches dialog_finish, the layout the dialog inflates.
        BindingDialog<ResultBinding> dialog = BindingDialog.create(activity, R.style.AppTheme, R.layout.dialog_finish);
        dialog.setListener(new BindingDialog.DialogListener<ViewDataBinding>() {
            @Override
            public void onCancel(DialogInterface d) {
                events.add("cancel");
            }

            @Override
            public void onDismiss(DialogInterface d) {
                events.add("dismiss");
            }

            @Override
            public void onShow(DialogInterface d, ViewDataBinding binding) {
                // Logging isShowing inside onShow, with the expected value "false", shows the
                // binding is handed over before the dialog is visible.
                events.add("show " + binding.getClass().getSimpleName() + " " + dialog.isShowing());
            }
        });
        dialog.show();
        dialog.cancel();
        dialog.show();
        dialog.dismiss();
        // Exactly three events are expected: cancel logs only "cancel", the second show logs
        // nothing, and the final dismiss logs "dismiss".
        assertEquals(Arrays.asList("show ResultBinding false", "cancel", "dismiss"), events);
    }
}
