/*
 * Runs a full-screen camera screen where the user sets screen brightness and zoom with two seek
 * bars, toggles the torch, switches cameras, opens the gallery and takes photos. The camera lives
 * behind the CameraProxy taken from the CameraSurfaceView, and every camera action here goes
 * through that shared proxy, so initView must run before any click or callback. A capture goes
 * from takePicture through the storage check to pictureCallback. That callback shows the raw
 * frame, restarts preview and hands the bytes to PhotoProcessTask for rotation, saving and a
 * thumbnail. A picked gallery image is passed on to ImagePreviewActivity by its file path.
 */
package com.ralterix.bc.largeread.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.camera.CameraProxy;
import com.ralterix.bc.largeread.utils.ImageUtils;
import com.ralterix.bc.largeread.utils.SPUtil;
import com.ralterix.bc.largeread.view.CameraSurfaceView;

public class SurfaceCameraActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG="SurfaceCameraActivity";
    /**
     * Request code for the gallery pick; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    private CameraSurfaceView cameraView;
    private CameraProxy cameraProxy;
    private Camera.Parameters parameters;
    private FrameLayout albumLayout;
    private ImageView previewImage;
    private TextView takePhotoButton;
    private LinearLayout backLayout;
    private FrameLayout torchLayout;
    private ImageView torchImage;
    private LinearLayout switchCameraButton;
    private RangeSeekBar  brightSeekBar;
    private RangeSeekBar zoomSeekBar;
    /**
     * Last zoom slider value seen, starting at 0; only the direction of each change against it
     * matters, not its size.
     */
    private float lastZoomValue;
    /**
     * Binds views and listeners and reads cameraProxy from the surface view, so the click handlers
     * and the picture callback depend on this running first in onCreate.
     */
    private void initView() {
        //返回
        backLayout = findViewById(R.id.magnifier_back);
        backLayout.setOnClickListener(this);
        //切换摄像头
        switchCameraButton = findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(this);

        //拍照
        takePhotoButton = findViewById(R.id.take_photo);
        takePhotoButton.setOnClickListener(this);
        //相册
        albumLayout = findViewById(R.id.magnifier_album);
        previewImage = findViewById(R.id.preview);
        albumLayout.setOnClickListener(this);

        cameraView = findViewById(R.id.camera_view);
        cameraProxy=cameraView.getCameraProxy();

        torchLayout=findViewById(R.id.layout_torch);
        torchLayout.setOnClickListener(this);
        torchImage=findViewById(R.id.iv_torch);
        brightSeekBar=findViewById(R.id.bright_seek_bar);
        zoomSeekBar=findViewById(R.id.zoom_seek_bar);
        //设置SeekBar滑动监听
        brightSeekBar.setRange(0, 100, 10);
        try {
            Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        brightSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Maps the 0–100 slider to the 0–255 brightness scale: 50 gives (int)(0.5 × 255) =
                // 127, and 100 gives 255. The slider never yields -1, so setBrightness always
                // applies a window override here rather than restoring the system level.
                int brightness= (int) (leftValue / 100.0F * 255.0F);
                setBrightness( SurfaceCameraActivity.this,brightness);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        //设置SeekBar滑动监听
        zoomSeekBar.setRange(0, 100, 10);
        zoomSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // Each change event makes one zoom step in its direction, however far the thumb
                // moved: 0 to 30 gives one zoom-in call, 30 to 20 gives one zoom-out call, and an
                // equal value gives none.
                if (leftValue>lastZoomValue){
                    cameraProxy.handleZoom(true);
                }else  if (leftValue<lastZoomValue){
                    cameraProxy.handleZoom(false);
                }
                lastZoomValue=leftValue;
            }


            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                // Resolves the picked content Uri to a file path through the DATA column, then
                // opens the preview with it as the "path" extra. Any failure is caught, logged and
                // told in a toast, and no preview opens.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                String currentImagePath;
                try {
                    // Reads the first row only. A null cursor or an empty result throws here and
                    // is reported through the outer catch, so no preview opens.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    currentImagePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("path", currentImagePath);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.magnifier_back:
                finish();
                break;
            // Preview restarts on the same surface holder after the switch, so the new camera
            // draws into the existing view.
            case R.id.switch_camera:
                cameraProxy.switchCamera();
                cameraProxy.startPreview(cameraView.getHolder());
                break;
            case R.id.take_photo:
                takePicture();
                break;
            case R.id.magnifier_album:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.layout_torch:
                // Parameters are fetched fresh on each tap and stored in the field, so the field
                // holds whatever the camera reported last.
                parameters= cameraProxy.getCamera().getParameters();
                // A null flash mode means the camera reports no flash support, so the tap only
                // shows a toast.
                if (parameters.getFlashMode()==null){
                    Toast.makeText(SurfaceCameraActivity.this,"无闪光灯",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only torch and off toggle; any other mode, such as auto or on, leaves both the
                // flash and the icon unchanged. The icon shows the state being switched to.
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())){
                        torchImage.setImageResource(R.mipmap.ic_enlarge_flashlight_off);
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        cameraProxy.getCamera().setParameters(parameters);
                }else if (Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())){
                      torchImage.setImageResource(R.mipmap.ic_enlarge_flashlight_on);
                      parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                      cameraProxy.getCamera().setParameters(parameters);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        initView();

    }


    //拍照，开启子线程保存文件
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Shows the captured JPEG at once as the preview, then restarts preview because the camera
        // stops it after a capture. The bytes are decoded a second time in the background task for
        // rotation and saving.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            //临时显示
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                previewImage.setImageBitmap(bitmap);
                cameraProxy.startPreview(cameraView.getHolder());
                new PhotoProcessTask().execute(data);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Code 2 matches the storage request made in takePicture. A denial stores both flags,
            // so later taps only toast; a grant records it and finishes the capture the user
            // started.
            case 2:
                if ((ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED)){
                    SPUtil.getInstance(this).getPrefs().putBoolean("STORAGE",false);
                    SPUtil.getInstance(this).getPrefs().putBoolean("STORAGE_DENIED",true);
                }else {
                    SPUtil.getInstance(this).getPrefs().putBoolean("STORAGE",true);
                    if (cameraProxy != null)
                        cameraProxy.takePicture(pictureCallback);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 启动一个线程处理照片
     */
    private class PhotoProcessTask extends AsyncTask<byte[], Void, Bitmap> {
        /**
         * Runs off the main thread: it decodes, rotates using the camera's latest rotation and
         * front-camera flag, saves, then frees the rotated bitmap before loading the newest
         * thumbnail.
         */
        @Override
        protected Bitmap doInBackground(byte[]... dataBytes) {
            //生成BitMap
            Bitmap bitmap = BitmapFactory.decodeByteArray(dataBytes[0], 0, dataBytes[0].length);

            int rotate = cameraProxy.getLatestRotation();

            // 旋转bitmap
            Bitmap rotateBitmap = ImageUtils.rotateBitmap(bitmap, rotate, cameraProxy.isFrontCamera(), true);

            // 保存图片
            ImageUtils.saveBitmap(rotateBitmap);

            // The rotated copy is never displayed; only the thumbnail returned below is shown, so
            // it can be freed once saved.
            rotateBitmap.recycle();
            return ImageUtils.getLatestThumbBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap thumb) {
            // Runs on the main thread and replaces the raw capture shown earlier with the saved
            // image's thumbnail.
            previewImage.setImageBitmap(thumb);
        }
    }
    /**
     * Captures only after the storage check. From Android 11 the app saves its own photos without
     * a storage permission, which is no longer granted. Granted means capture now, a stored denial
     * means toast only, and no stored grant means request code 2. Otherwise it captures anyway.
     */
    public void takePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(SurfaceCameraActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (cameraProxy != null) {
                cameraProxy.takePicture(pictureCallback);
            }
        }
        else{
            // Nothing here clears a stored denial, so once it is set, later taps toast instead of
            // asking again.
            boolean isDenied=SPUtil.getInstance(this).getPrefs().getBoolean("STORAGE_DENIED",false);
            if (isDenied){
                Toast.makeText(SurfaceCameraActivity.this,"没有存储权限，功能使用受限,请先授权",Toast.LENGTH_SHORT).show();
                return;
            }
            boolean grantRecorded= SPUtil.getInstance(this).getPrefs().getBoolean("STORAGE",false);
            if (!grantRecorded){
                ActivityCompat.requestPermissions(SurfaceCameraActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                return;
            }
            if (cameraProxy != null) {
                cameraProxy.takePicture(pictureCallback);
            }
        }
    }


   /**
    * Sets brightness for the given Activity's window only, not the system setting; the context
    * must be an Activity or the cast fails.
    */
   public void setBrightness(Context context, int value){
        Window window =  ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightness = -1f;
        // -1 恢复系统亮度
        if (value == -1){
            layoutParams.screenBrightness = brightness;
        } else{
            // Values of 0 or below become 1, so the dimmest level is 1/255 ≈ 0.004 rather than 0.
            // A value of -1 is caught above and restores the system level instead.
            if(value <= 0){
                value = 1;
            }
            brightness = value/255f;
            layoutParams.screenBrightness = brightness;
        }
        window.setAttributes(layoutParams);
    }
}
