package cn.jalteza.aprilrain.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives every screen one progress dialog (showing it again only changes its message), a date
 * picker and the reading of list answers.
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
}
