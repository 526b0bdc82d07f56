/*
 * Background job that reads the stored URLs newest first and, when any exist, posts one
 * notification listing at most four of them; it reports success whether or not anything was shown.
 */
package com.alvinix.internetsafe.summary;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.internetsafe.utils.NotificationUtil;
import com.alvinix.internetsafe.utils.Util;

import java.util.List;

public class SummaryWork extends Worker {
    private final Context context;

    public SummaryWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        List<SummaryModel> summaryModels = Util.getAppDatabase(getApplicationContext()).summaryDao().getSummary();

        if (summaryModels.size() > 0) {
            int index = 0;
            // The array length is the row count capped at four: six rows give four slots holding
            // the four newest URLs, and two rows give two.
            String[] urls = new String[summaryModels.size() > 4 ? 4 : summaryModels.size()];
            for (SummaryModel model : summaryModels) {
                urls[index] = model.url;
                index++;
                if (index >= 4)
                    break;
            }
            NotificationUtil.showNotification(getApplicationContext(), urls);
        }
        return Result.success();
    }
}
