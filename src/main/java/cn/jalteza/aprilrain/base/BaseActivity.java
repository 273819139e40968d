package cn.jalteza.aprilrain.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalteza.aprilrain.task.AsyncPostExecute;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Gives every screen one progress dialog (showing it again only changes its message), date
 * pickers and the reading of the server's answers.
 */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the last seven days, today included, as "yyyy-MM-dd" dates.
     */
    public void showLastWeek(TextView startDate, TextView endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endDate.setText(format.format(new Date()));
        startDate.setText(format.format(new Date(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L)));
    }

    /**
     * Opens a date picker on the "yyyy-MM-dd" date shown in dateView; a picked date is written
     * back in that form and then onPicked runs.
     */
    public void pickDate(final TextView dateView, final Runnable onPicked) {
        String[] date = dateView.getText().toString().split("-");
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dateView.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                onPicked.run();
            }
        }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
    }

    /**
     * Reads the rows of a list answer, returnData.list[i].columns, into beans.
     */
    public <T> List<T> parseColumns(String answer, Class<T> beanClass) throws JSONException {
        JSONArray list = new JSONObject(answer).getJSONObject("returnData").getJSONArray("list");
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            rows.add(new Gson().fromJson(list.getJSONObject(i).getJSONObject("columns").toString(), beanClass));
        }
        return rows;
    }

    /**
     * Closes the progress dialog and reads a task's answer: true for returnCode 1. The server's
     * returnMsg is toasted when the code is not 1, or always with showMessage; no answer toasts
     * a network error.
     */
    public boolean readAnswer(boolean isSuccess, String answer, boolean showMessage) {
        dismissProgress();
        if (!isSuccess || TextUtils.isEmpty(answer)) {
            Toast.makeText(this, "网络异常,请检查!", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            JSONObject jo = new JSONObject(answer);
            boolean ok = jo.getInt("returnCode") == 1;
            if (!ok || showMessage) {
                Toast.makeText(this, jo.getString("returnMsg"), Toast.LENGTH_SHORT).show();
            }
            return ok;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * For tasks whose answer is only told to the user.
     */
    public final AsyncPostExecute<String> messagePostExecute = new AsyncPostExecute<String>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean isSuccess, String answer) {
            readAnswer(isSuccess, answer, true);
        }
    };
}
