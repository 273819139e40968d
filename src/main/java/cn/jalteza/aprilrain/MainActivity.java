/*
 * Routes the app's first screen on the stored login flag: without it the user goes to
 * LoginActivity, and with it the screen holds the home and mine fragments together in one
 * container. Tab changes only show one fragment and hide the other, so both stay alive and keep
 * their state between switches.
 */
package cn.jalteza.aprilrain;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import cn.jalteza.aprilrain.activity.LoginActivity;
import cn.jalteza.aprilrain.base.BaseActivity;
import cn.jalteza.aprilrain.fragment.HomeFragment;
import cn.jalteza.aprilrain.fragment.MineFragment;
import cn.jalteza.aprilrain.utils.SpUtil;

/**
 * Opens the login screen when nobody is logged in; else the home and mine tabs.
 */
public class MainActivity extends BaseActivity {
    /**
     * Each fragment is created once in onCreate and reused by every tab change; the listener
     * depends on both fields being set before it runs.
     */
    private Fragment homeFragment;
    private Fragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "1" counts as logged in; a missing value or anything else takes
        // the login path, and calling equals on the literal keeps a null result from throwing.
        if (!"1".equals(SpUtil.getInstance().getString("LoginFlag"))) {
            startActivity(new Intent(this, LoginActivity.class));
            // The return after finish keeps the layout and fragments from being built for a screen
            // that is closing.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        // Both fragments are added in one transaction with mine hidden, so home is the first one
        // shown.
        getFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, mineFragment)
                .hide(mineFragment)
                .commit();
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Any checked id other than rb_home shows mine.
                if (checkedId == R.id.rb_home) {
                    transaction.show(homeFragment).hide(mineFragment);
                } else {
                    transaction.show(mineFragment).hide(homeFragment);
                }
                transaction.commit();
            }
        });
    }
}
