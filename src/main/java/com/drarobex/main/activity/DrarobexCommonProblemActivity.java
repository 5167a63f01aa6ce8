/*
 * Shows one scrolling list of common questions built from two string-array resources, with the
 * Android entries first and the others after them. It also sends taps on the feedback view to
 * retry().
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.adapter.ProblemListAdapter;
import com.drarobex.main.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DrarobexCommonProblemActivity extends BaseActivity {
    private void onRetryClick(View v) {
        retry();
    }

    public final void retry() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361798);
        RecyclerView recyclerView = findViewById(R.id.common_activity_recyclerview);
        String[] androidProblems = getResources().getStringArray(R.array.common_android_problem);
        String[] otherProblems = getResources().getStringArray(R.array.common_other_problem);
        ArrayList<String> questionList = new ArrayList<>();
        ArrayList<String> pageList = new ArrayList<>();
        // Android problems are added before the other problems, so list positions follow that
        // order. pageList gets no entries here and goes to the adapter empty.
        questionList.addAll(Arrays.asList(androidProblems));
        questionList.addAll(Arrays.asList(otherProblems));
        // A LinearLayoutManager with default settings stacks the question rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProblemListAdapter(this, questionList, pageList));
        // A tap goes through onRetryClick and then to retry().
        findViewById(R.id.problem_feedback_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrarobexCommonProblemActivity.this.onRetryClick(v);
            }
        });
    }
}
