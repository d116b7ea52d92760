package com.evvatra.yjqc.jc.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MsgListAdapterTest {

    private static Map<String, Object> message(String name, double type) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", name);
        map.put("gmtCreate", "2026-12-15");
        map.put("type", type);
        map.put("avatarUrl", "");
        return map;
    }

    @Test
    public void showsTwoMessagesAndReportsTheClickedOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MsgListAdapter adapter = new MsgListAdapter();
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(message("Ann", 0));
        data.add(message("Bob", 1));
        adapter.setData(data);
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                clicked[0] = position;
                clicked[1] = item;
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Bob", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("收藏了你的动态", ((TextView) second.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("赞了你的动态", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());

        second.performClick();
        assertEquals(1, clicked[0]);
        assertSame(data.get(1), clicked[1]);
    }
}
