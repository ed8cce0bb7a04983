/*
 * Hub screen for the magnifier tools: it opens a camera activity, switches the torch, opens the
 * system display settings, lets the user pick a gallery image to see enlarged, and opens a ruler.
 * The camera and image-picking features are gated by runtime permissions, whose outcome is also
 * cached in shared preferences under CAMERA/CAMERA_DENIED and STORAGE/STORAGE_DENIED. The requests
 * are made on the host activity, so handlePermissionsResult updates those flags and goes on to
 * openCamera or pickImage only when it is handed the results. A picked image returns to
 * onActivityResult, which resolves it to a file path and opens the preview activity.
 */
package com.ralterix.bc.largeread.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.activity.ImagePreviewActivity;
import com.ralterix.bc.largeread.activity.RulerActivity;
import com.ralterix.bc.largeread.activity.SurfaceCameraActivity;
import com.ralterix.bc.largeread.utils.FlashHelper;
import com.ralterix.bc.largeread.utils.SPUtil;

public class MagnifierFragment extends Fragment {
    private View rootView;
    public static final String TAG = "MagnifierFragment>>";
    /**
     * The two permission codes tell the requests apart in handlePermissionsResult.
     * PICK_IMAGE_REQUEST_CODE marks the gallery result in onActivityResult.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int STORAGE_REQUEST_CODE = 2;
    private static final int PICK_IMAGE_REQUEST_CODE = 100;
    /**
     * Mirrors what this screen last sent to FlashHelper. It starts false, so the icons assume the
     * torch is off when the screen opens.
     */
    private boolean torchOn = false;
    private TextView magnifierText;
    private TextView torchButton;
    private TextView multiFunText;
    private ImageView torchStatusImage;
    private ImageView torchImage;
    private TextView magnifyImageText;
    private FrameLayout rulerLayout;
    /**
     * Each array holds one permission, and index 0 is the one checked before each request and in
     * the result handling.
     */
    String[] cameraPermissions = {Manifest.permission.CAMERA};
    // Picking and showing an image only reads media: from Android 13 that takes READ_MEDIA_IMAGES.
    String[] storagePermissions = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};

    // Called before torchOn is toggled, so it shows the state being switched to
    private void updateTorchIcons() {
        if (!torchOn) {//打开
            torchImage.setImageResource(R.mipmap.group_switch_flashlight_on);
            torchStatusImage.setImageResource(R.mipmap.ic_enlarge_flashlight_on);
        } else {
            torchImage.setImageResource(R.mipmap.group_switch_flashlight_off);
            torchStatusImage.setImageResource(R.mipmap.ic_enlarge_flashlight_off);
        }
    }

    /**
     * Order is flash, then icons, then flag. turnOffTorch below follows the same order.
     */
    private void turnOnTorch() {
        FlashHelper.turnOn();
        updateTorchIcons();
        torchOn = true;
    }

    private void initView() {
        magnifierText = rootView.findViewById(R.id.magnifier);
        torchButton = rootView.findViewById(R.id.torch);
        multiFunText = rootView.findViewById(R.id.tv_multi_fun);
        torchStatusImage = rootView.findViewById(R.id.ing_torch_status);
        torchImage = rootView.findViewById(R.id.img_torch);
        magnifyImageText = rootView.findViewById(R.id.magnify_image);
        rulerLayout = rootView.findViewById(R.id.chiziFl);
        //放大镜点击
        magnifierText.setOnClickListener((v)->{
            // The denied flag is checked first. Once CAMERA_DENIED is stored, taps only show the
            // toast and never ask again, until the permission is granted in the system settings.
            if (ContextCompat.checkSelfPermission(getActivity(), cameraPermissions[0]) == PackageManager.PERMISSION_DENIED
                    && SPUtil.getInstance(getActivity()).getPrefs().getBoolean("CAMERA_DENIED", false)) {
                //永久拒绝相机权限的情况
                Toast.makeText(getActivity(), "没有相机授权，功能使用受限,请先授权", Toast.LENGTH_SHORT).show();
                return;
            }
            // "CAMERA" becomes true only after handlePermissionsResult sees a grant. While it is
            // false, each tap asks again. Once it is true, the camera opens directly, with only
            // the denied-flag check above in front of it.
            if (!SPUtil.getInstance(getActivity()).getPrefs().getBoolean("CAMERA", false)){
                //申请相机权限
                ActivityCompat.requestPermissions(getActivity(), cameraPermissions, MagnifierFragment.CAMERA_REQUEST_CODE);
            }else {
                openCamera();
            }
        });
        //闪灯点击
        torchButton.setOnClickListener((v)->{
            if (!torchOn) {
                turnOnTorch();
            } else {
                turnOffTorch();
            }
        });
        //多功能点击
        multiFunText.setOnClickListener((v)->{
            // Opens the system display settings screen; nothing comes back to this fragment.
            startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
        });
        //点击放大图片
        magnifyImageText.setOnClickListener((v)->{
            // Same gate as the camera: STORAGE_DENIED blocks later requests while the permission is
            // denied, and "STORAGE" caches an earlier grant.
            if (ContextCompat.checkSelfPermission(getActivity(), storagePermissions[0]) == PackageManager.PERMISSION_DENIED
                    && SPUtil.getInstance(getActivity()).getPrefs().getBoolean("STORAGE_DENIED", false)) {
                //永久拒绝存储权限的情况
                Toast.makeText(getActivity(), "没有存储权限，功能使用受限,请先授权", Toast.LENGTH_SHORT).show();
                return;
            }
            // "STORAGE" works like "CAMERA": while it is false each tap asks again, and once it is
            // true the picker opens directly.
            if (!SPUtil.getInstance(getActivity()).getPrefs().getBoolean("STORAGE", false)){
                //申请存储权限
                ActivityCompat.requestPermissions(getActivity(), storagePermissions, MagnifierFragment.STORAGE_REQUEST_CODE);
            }else {
                pickImage();
            }

        });
        //标尺
        rulerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开标尺Activity
                Intent intent = new Intent(getActivity(), RulerActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * The requests are made through ActivityCompat on the activity, so Android delivers the
     * results to the activity's callback and not to this fragment; this method acts only when
     * given them. The outcome is read again with checkSelfPermission, so permissions and
     * grantResults go unused. For example, a camera grant stores CAMERA=true and opens the camera
     * at once. Unknown request codes fall through the switch with no effect.
     */
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MagnifierFragment.CAMERA_REQUEST_CODE:
                // A single denial sets the *_DENIED flag, and that turns off the feature's button
                // until the permission is granted in the system settings.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    //授权失败
                    SPUtil.getInstance(getActivity()).getPrefs().putBoolean("CAMERA", false);
                    //记录永久拒绝的情况
                    SPUtil.getInstance(getActivity()).getPrefs().putBoolean("CAMERA_DENIED", true);
                } else {
                    //授权通过
                    SPUtil.getInstance(getActivity()).getPrefs().putBoolean("CAMERA", true);
                    openCamera();
                }
                break;
            case MagnifierFragment.STORAGE_REQUEST_CODE:
                //存储
                if (ContextCompat.checkSelfPermission(getActivity(), storagePermissions[0]) == PackageManager.PERMISSION_DENIED) {
                    //授权失败
                    SPUtil.getInstance(getActivity()).getPrefs().putBoolean("STORAGE", false);
                    //记录永久拒绝的情况
                    SPUtil.getInstance(getActivity()).getPrefs().putBoolean("STORAGE_DENIED", true);
                } else {
                    //授权通过
                    SPUtil.getInstance(getActivity()).getPrefs().putBoolean("STORAGE", true);
                    pickImage();
                }
                break;
        }

    }

    public void openCamera() {
        Intent intent =new Intent(getContext(), SurfaceCameraActivity.class);
        startActivity(intent);
    }

    /**
     * Picks from the shared images collection. Because startActivityForResult is called on the
     * fragment, the result comes back to this fragment's onActivityResult with
     * PICK_IMAGE_REQUEST_CODE.
     */
    public void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, PICK_IMAGE_REQUEST_CODE);
    }

    private void turnOffTorch() {
        FlashHelper.turnOff();
        updateTorchIcons();
        torchOn = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_magnifier, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick do nothing here.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // The picked content URI is resolved to a file path through the DATA column. Any
                // failure along the way, such as a null cursor, is printed and told in a toast, and
                // no preview opens.
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContext().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                String picturePath;
                try {
                    cursor.moveToFirst();

                    // If the DATA column is missing, getColumnIndex returns -1 and getString
                    // throws, which the outer catch turns into the toast.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    // Closing in finally releases the cursor even when reading the row throws.
                    cursor.close();
                }

                // 创建 Intent 并传递路径参数
                Intent previewIntent = new Intent(getContext(), ImagePreviewActivity.class);
                // The preview activity receives the resolved file path under "path".
                previewIntent.putExtra("path", picturePath);
                startActivity(previewIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
