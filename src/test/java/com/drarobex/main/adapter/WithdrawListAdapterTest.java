package com.drarobex.main.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawListAdapterTest {

    @Test
    public void footerRowWhileFetchingAfterAFailureAndAtTheEnd() {
        ArrayList items = new ArrayList(Arrays.asList("a", "b"));
        WithdrawListAdapter adapter = new WithdrawListAdapter(RuntimeEnvironment.getApplication(), items, true, null);
        // more pages wait: no footer
        assertEquals(2, adapter.getItemCount());

        // the scroll listener marks the next page as being fetched
        adapter.setNoMore(true);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));

        adapter.setNoMore(false);
        // a failed page shows the retry footer
        adapter.setLoading(true);
        assertEquals(3, adapter.getItemCount());

        adapter.setLoading(false);
        // the last page
        adapter.showFooter = false;
        adapter.setItems(new ArrayList(Arrays.asList("c")));
        assertEquals(2, adapter.getItemCount());
    }
}
