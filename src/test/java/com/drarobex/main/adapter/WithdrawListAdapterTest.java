package com.drarobex.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.activity.DrarobexWithdrawHistoryActivity;
import com.drarobex.main.activity.HistoryLoadCallback;
import com.drarobex.main.activity.HistoryResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.WithdrawRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawListAdapterTest {

    @Test
    public void footerRowWhileMorePagesWaitWhileFetchingAndAfterAFailure() {
        ArrayList items = new ArrayList(Arrays.asList("a", "b"));
        WithdrawListAdapter adapter = new WithdrawListAdapter(RuntimeEnvironment.getApplication(), items, true, null);
        // more pages wait: the footer offers them
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));

        // the last page: no footer
        adapter.showFooter = false;
        adapter.setItems(new ArrayList(Arrays.asList("c")));
        assertEquals(1, adapter.getItemCount());

        // the scroll listener marks the next page as being fetched
        adapter.setNoMore(true);
        assertEquals(2, adapter.getItemCount());

        adapter.setNoMore(false);
        // a failed page shows the retry footer
        adapter.setLoading(true);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void aPageTheServerRefusesEndsTheFetchAsFailed() {
        DrarobexWithdrawHistoryActivity activity = Robolectric.buildActivity(DrarobexWithdrawHistoryActivity.class).get();
        activity.recyclerView = new RecyclerView(activity);
        activity.emptyView = new TextView(activity);
        activity.records.add(new WithdrawRecord());
        // as requestHistory leaves it while the next page is fetched
        activity.loading = true;

        new HistoryResponseCallback(new HistoryLoadCallback(activity, false)).onFailure(3, "refused");

        // the scroll listener may fetch again, and the list offers a retry
        assertFalse(activity.loading);
        assertTrue(activity.loadFailed);
    }
}
