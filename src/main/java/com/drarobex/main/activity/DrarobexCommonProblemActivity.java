package com.drarobex.main.activity;

import com.drarobex.main.R;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.adapter.ProblemListAdapter;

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
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.common_activity_recyclerview);
        String[] resonanceArray = getResources().getStringArray(R.array.common_android_problem);
        String[] questionArray = getResources().getStringArray(R.array.common_other_problem);
        ArrayList<String> questionList = new ArrayList<>();
        ArrayList<String> resonanceList = new ArrayList<>();
        questionList.addAll(Arrays.asList(resonanceArray));
        questionList.addAll(Arrays.asList(questionArray));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProblemListAdapter(this, questionList, resonanceList));
        findViewById(R.id.problem_feedback_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrarobexCommonProblemActivity.this.onRetryClick(v);
            }
        });
    }
}
