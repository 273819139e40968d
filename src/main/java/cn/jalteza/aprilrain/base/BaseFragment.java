package cn.jalteza.aprilrain.base;

import android.app.Fragment;

/**
 * Shows its progress in the hosting BaseActivity's dialog.
 */
public class BaseFragment extends Fragment {

    public void showProgress(String message) {
        ((BaseActivity) getActivity()).showProgress(message);
    }

    public void dismissProgress() {
        ((BaseActivity) getActivity()).dismissProgress();
    }
}
