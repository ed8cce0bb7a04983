/*
 * Base fragment for splash screens that decides where the app goes once the splash ends.
 * navigateByIntent first applies the stored API config if app state is not initialized. It then
 * reads an "OpenApi" extra from the host activity's intent. An "outpage:<key>" value whose key
 * maps to a class in the router's out-page table opens that page, and anything else opens the main
 * activity. The host activity is captured in onAttach and reused afterwards, and whether the
 * fragment is still added decides between starting from the host, then finishing it, or starting a
 * new task from the application context.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valmelor.android.base_api_factory.ApiFactory;
import com.valmelor.android.common.AppGlobals;
import com.valmelor.android.core.route.PageRouter;
import com.valmelor.android.core.state.AppState;

/**
 * 功能描述:【Fragment 开屏起启动逻辑】
 */
public abstract class ModuleBaseFragment extends Fragment {
    private static final String TAG = "ModuleBaseFragment";
    private AppCompatActivity hostActivity;

    public ModuleBaseFragment() {
    }

    /**
     * 拉起新Task
     *
     * @param cls
     */
    private void launchNewTask(Class<?> cls) {
        Intent intent = new Intent(AppGlobals.getApplication(), cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getApplication().startActivity(intent);
    }

     /**
     *  组件内无Act的跳转，通过此方法进行主模块MainActivity的跳转
     */
    public void navigateByIntent() {
        // The stored config is applied only when one exists and app state reports not initialized,
        // so navigation below runs against a configured factory.
        if(!AppState.isInitialized() && ApiFactory.getConfig() != null){
            ApiFactory.applyConfig(ApiFactory.getConfig());
        }


        // hostActivity is null only if onAttach never ran; with no host intent to read, the main
        // activity is opened in a new task.
        if (hostActivity == null) {
            Intent intent = new Intent(AppGlobals.getApplication(),
                    ApiFactory.getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.getApplication().startActivity(intent);
            return;
        }
        Intent intent = hostActivity.getIntent();
        if (intent != null) {
            String apiJumpStr = intent.getStringExtra("OpenApi");
            // Example: "outpage:settings" splits into ["outpage", "settings"] and looks up
            // "settings". A bare "outpage:" splits to one element, since split drops trailing
            // empty strings, and falls through to the main activity, as does a key that is missing
            // from the out-page map.
            if (!TextUtils.isEmpty(apiJumpStr) && apiJumpStr.startsWith("outpage:")) {
                String[] params = apiJumpStr.split(":");
                if (params.length > 1) {
                    String target = params[1];
                    if (!TextUtils.isEmpty(target)) {
                        Class<?> pageClass = PageRouter.INSTANCE.getOutPages().get(target);
                        if (pageClass != null) {
                            // 跳转非主模块页面
                            if (isAdded()) {
                                Intent gotoIntent = new Intent(hostActivity, pageClass);
                                startActivity(gotoIntent);
                                hostActivity.finish();
                            } else {
                                launchNewTask(pageClass);
                            }
                            return;
                        }
                    }
                }

            }
        }
        if (isAdded()) {
            Intent gotoMainIntent = new Intent(hostActivity, ApiFactory.getMainActivityClass());
            startActivity(gotoMainIntent);
            hostActivity.finish();
        } else {
            Intent newTaskIntent = new Intent(AppGlobals.getApplication(), ApiFactory.getMainActivityClass());
            newTaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.getApplication().startActivity(newTaskIntent);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        this.hostActivity = (AppCompatActivity) context;
    }

    protected abstract void onContentReady();

    /**
     * Request code, permissions and grant results are ignored: onContentReady runs whether or not
     * anything was granted, as long as the fragment has been attached at least once.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (hostActivity == null) {
            return;
        }
        onContentReady();
    }
}
