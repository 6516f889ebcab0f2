/*
 * Shows the signed-in user's profile as an eight-row list and lets the user edit it, save it,
 * change the avatar, and bind or unbind WeChat. Row values start out from stored preferences. Each
 * row's behaviour is fixed by its position in the list. The save button and the avatar flow both
 * send changes through UserInfoPresenter. The avatar flow runs from camera or gallery to the
 * system crop, then to a saved file and an upload. The update callback copies the server's avatar
 * URL and the edited rows back into preferences. WeChat binding state comes back through
 * LoginPresenter's bindingWx callback and through onEvent.
 */
package com.lorroria.view.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorroria.R;
import com.lorroria.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.utils.manager.JPushHelpter;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.main.MineBean;
import com.lorroria.internet.iview.LoginView;
import com.lorroria.internet.iview.UserInfoView;
import com.lorroria.internet.presenter.LoginPresenter;
import com.lorroria.internet.presenter.UserInfoPresenter;
import com.lorroria.receiver.MsgEvent;
import com.lorroria.view.main.ModifyPasswordActivity;
import com.lorroria.view.utils.WxLoginUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * Implements both view interfaces so that UserInfoPresenter and LoginPresenter can call back into
 * this activity: start and stop around each request, error on failure, update after a profile
 * save, and bindingWx after an unbind.
 */
public class PersonalInformation extends BaseActivity implements LoginView, UserInfoView {
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Holds the MineBean rows in a fixed order: avatar 0, email 1, QQ 2, alias 3, sex 4, birthday
     * 5, password 6, WeChat 7. These indices are hard-coded in setData, onActivityResult,
     * ontvTlRightClicked, update, bindingWx and onEvent, so changing initList's order means
     * changing all of them.
     */
    private ArrayList list = new ArrayList<>();
    /**
     * Collects every avatar file produced by the crop flow and is handed as a whole to
     * presenter.update.
     */
    private ArrayList fileList = new ArrayList<>();
    private PerfectAdapter perfectAdapter;
    /**
     * Request code for the sex picker. It must differ from the camera, pick and crop codes below,
     * because onActivityResult tells results apart only by this number.
     */
    private static final int REQUEST_SEX = 0;
    /**
     * Passed to the permission request. The grant then arrives in onRequestPermissionsResult
     * rather than in the action-sheet handler.
     */
    private int REQUEST_CODE_CAMERA = 101;

    private UserInfoPresenter presenter;
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before tvTlRight or recycleview are touched. initList has to
        // run before initData, because the adapter is built over the same list instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        setToolBar("个人资料");
        presenter = new UserInfoPresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("保存");
        initList();
        initData();
    }

    /**
     * Returns "" for an empty path. Otherwise it creates any missing directories and hands the
     * same path back, so it can be used inline as the parent of a new File; the result of mkdirs
     * is not checked.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    private void initList() {
        // Clearing first means a second call rebuilds the eight rows rather than appending eight
        // more.
        list.clear();
        list.add(new MineBean("更换头像", SharedPreferencesUtils.init().getStringVlue("avatar")));
        list.add(new MineBean("电子邮箱", SharedPreferencesUtils.init().getStringVlue("email")));
        list.add(new MineBean("QQ", SharedPreferencesUtils.init().getStringVlue("qq")));
        list.add(new MineBean("别名", SharedPreferencesUtils.init().getStringVlue("logname")));
        list.add(new MineBean("性别", SharedPreferencesUtils.init().getStringVlue("sex")));
        list.add(new MineBean("出生日期", SharedPreferencesUtils.init().getStringVlue("birthday")));
        // The password row has no value of its own; its click only opens another screen.
        list.add(new MineBean("修改密码", ""));
        // Shows bound or unbound text according to whether a WeChat openid is stored, not the
        // openid itself.
        list.add(new MineBean("绑定微信", SharedPreferencesUtils.init().getStringVlue("wxopenid").isEmpty()?"未绑定":"已绑定"));
    }

    private void initData() {
        // Every row uses one item layout. setData shows or hides the avatar image, the edit field
        // and the text view according to the row's position.
        perfectAdapter = new PerfectAdapter(AppManager.activity, R.layout.item_mine_person, list) {
            @Override
            public void setData(final PerfectViewholder holder, Object item) {
                final MineBean mineBean = (MineBean) item;
                final TextView tvValue = holder.getView(R.id.tvValue);
                final EditText etValue = holder.getView(R.id.editValue);
                // Branches on adapter position, not on item type. Positions 0 to 7 match the order
                // built in initList.
                switch (holder.getPosition()) {
                    case 0:
                        holder.setText(R.id.teName, mineBean.getName());
                        tvValue.setVisibility(View.GONE);
                        etValue.setVisibility(View.GONE);
                        ImageView iv = holder.getView(R.id.imageUser);
                        iv.setVisibility(View.VISIBLE);
                        // The avatar row's value is an image URL string, or after an upload the
                        // trimmed imgUrl from the server.
                        GlideUtils.setImage(mineBean.getValue(), iv);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialogView();
                            }
                        });
                        break;
                    case 1:
                        holder.setText(R.id.teName, mineBean.getName());
                        holder.getView(R.id.imageUser).setVisibility(View.GONE);
                        tvValue.setVisibility(View.GONE);
                        // The cursor is placed at the end of the existing text. getValue must not
                        // be null here, or length() throws.
                        etValue.setText(mineBean.getValue());
                        etValue.setSelection(mineBean.getValue().length());
                        TextWatcher emailWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Writes the typed text into the row's MineBean, looked up by the
                                // holder's position at the time of the edit, so that the save
                                // button reads the edited value from list.
                                if (!s.equals(""))
                                    ((MineBean) list.get(holder.getPosition())).setValue(s.toString());
                            }
                        };
                        etValue.addTextChangedListener(emailWatcher);
                        break;
                    case 2:
                        holder.setText(R.id.teName, mineBean.getName());
                        holder.getView(R.id.imageUser).setVisibility(View.GONE);
                        tvValue.setVisibility(View.GONE);
                        etValue.setText(mineBean.getValue());
                        etValue.setSelection(mineBean.getValue().length());
                        TextWatcher qqWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!s.equals(""))
                                    ((MineBean) list.get(holder.getPosition())).setValue(s.toString());
                            }
                        };
                        etValue.addTextChangedListener(qqWatcher);
                        break;
                    case 3:
                        holder.setText(R.id.teName, mineBean.getName());
                        // The right-hand icon of the alias row, swapped by the focus listener
                        // below.
                        final ImageView imageRight = holder.getView(R.id.imageRight);
                        tvValue.setVisibility(View.GONE);
                        etValue.setText(mineBean.getValue());
                        etValue.setSelection(mineBean.getValue().length());
                        // While the alias field has focus, the right icon becomes a clear button
                        // that empties the field. When focus leaves, it goes back to the arrow.
                        etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    GlideUtils.setImage(R.drawable.ic_cancel_grey_400_24dp, imageRight);
                                    imageRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            etValue.setText("");
                                        }
                                    });
                                } else {
                                    GlideUtils.setImage(R.drawable.ic_keyboard_arrow_right_grey_400_24dp, imageRight);
                                    imageRight.setOnClickListener(null);
                                }
                            }
                        });
                        TextWatcher aliasWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!s.equals(""))
                                    ((MineBean) list.get(holder.getPosition())).setValue(s.toString());
                            }
                        };
                        etValue.addTextChangedListener(aliasWatcher);
                        break;
                    case 4:
                        holder.setText(R.id.teName, mineBean.getName());
                        etValue.setVisibility(View.GONE);
                        // Sex is shown read-only. A tap opens SelectSexActivity with the current
                        // value as "mSex", and the choice returns under REQUEST_SEX.
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AppManager.activity, SelectSexActivity.class);
                                intent.putExtra("mSex", ((MineBean) list.get(holder.getPosition())).getValue());
                                startActivityForResult(intent, REQUEST_SEX);
                            }
                        });
                        break;
                    case 5:
                        holder.setText(R.id.teName, mineBean.getName());
                        etValue.setVisibility(View.GONE);
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes this row's position (5), and the picker's callback writes
                                // the chosen date into that row.
                                setTimeDialog(holder.getPosition());
                            }
                        });
                        break;
                    case 6:
                        holder.setText(R.id.teName, mineBean.getName());
                        // Only the label is set for the password row; tvValue keeps whatever the
                        // layout gives it.
                        etValue.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(AppManager.activity, ModifyPasswordActivity.class)
                                        .putExtra("type", "修改密码"));
                            }
                        });
                        break;
                    case 7:
                        holder.setText(R.id.teName, mineBean.getName());
                        etValue.setVisibility(View.GONE);
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chooses bind or unbind from the stored openid at tap time, not
                                // from the row's displayed text.
                                if(SharedPreferencesUtils.init().getStringVlue("wxopenid").isEmpty())
                                    showTsDialog("绑定","您想要绑定微信吗?");
                                else
                                    showTsDialog("解绑","您确认要解绑微信吗?");
                            }
                        });
                        break;
                }
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.context));
        recycleview.addItemDecoration(new DividerItemDecoration(AppManager.context, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(perfectAdapter);
    }

    /**
     * The confirm action is on the negative button ("确认") and the positive button ("取消") only
     * dismisses. Unbinding sends the stored openid with "1" and finishes in bindingWx. Binding
     * marks the WeChat login as an account bind and starts the WeChat login, and onEvent
     * FLAG_WXLOGIN later marks the row as bound.
     */
    private void showTsDialog(String type, String msg) {
        new AlertDialog.Builder(AppManager.activity).setTitle("温馨提醒").setMessage(msg)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(type.equals("解绑")){
                    mLoginPresenter.bindingWx(SharedPreferencesUtils.init().getUserId(),SharedPreferencesUtils.init().getStringVlue("wxopenid"),"1");
                }else{
                    SharedPreferencesUtils.init().setStringVlue("wxlogintype","账号绑定微信");
                    WxLoginUtils.wxLogin(AppManager.activity);
                }
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Formats as a four-digit year, two-digit month and two-digit day joined by hyphens. A new
     * formatter is built on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void setTimeDialog(final int position) {
        // The picker's callback stores the formatted date in list[position] and then refreshes row
        // 5. The only caller is row 5, so the two indices coincide.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((MineBean) list.get(position)).setValue(getTime(date));
                perfectAdapter.notifyItemChanged(5);
            }
        })
                .setCancelColor(getResources().getColor(R.color.lvse))
                .setSubmitColor(getResources().getColor(R.color.lvse))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // getDialog is only non-null in dialog mode. The container is stretched to full width with
        // no side margins and pinned to the bottom, so the picker looks like a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
        pvTime.show();
    }

    /**
     * These three fields carry state across the startActivityForResult round trip. They are set
     * before an outside activity is launched and read again in onActivityResult.
     */
    private Uri cameraUri;
    private File tempFile;
    private File cropFile;

    private void showDialogView() {
        // Item 0 takes a photo and item 1 picks from the gallery. When the camera permission check
        // returns false, takePhoto is not called here and is reached instead through
        // onRequestPermissionsResult once the user grants it.
        AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        switch (which) {
                            case 0:
                                if (PermissionUtil.getCameraPermissions(AppManager.activity, REQUEST_CODE_CAMERA)) {
                                    takePhoto();
                                }
                                break;
                            case 1:
                                selectPhoto();
                                break;
                        }
                    }
                })
                .setTitle("选择图片")
                .show();
    }

    /**
     * Together with REQUEST_SEX (0), these give four distinct codes for the results
     * onActivityResult distinguishes.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;

    private void selectPhoto() {
        // Picks from the external image store. The chosen image's URI comes back in data.getData()
        // under REQUEST_PICK.
        Intent innerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(innerIntent, "请选择图片");
        startActivityForResult(wrapperIntent, REQUEST_PICK);
    }

    private void takePhoto() {
        // Each photo gets a new millisecond-timestamp name in the app's image directory, so
        // earlier captures are not overwritten.
        tempFile = new File(checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + ".jpg");

        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws. The exception is only printed, and cameraUri keeps its previous value.
                cameraUri = FileProvider.getUriForFile(AppManager.activity, "com.lorroria.fileProvider", tempFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            cameraUri = Uri.fromFile(tempFile);
        }
        // With EXTRA_OUTPUT set, the camera writes the photo to tempFile, so the result intent is
        // not needed in the REQUEST_CAMERA branch.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes each returning activity by its request code. The camera and pick results feed
        // cropPhoto, and the crop result feeds the upload.
        switch (requestCode) {
            case REQUEST_SEX:
                // Any result carrying data is accepted, whatever the resultCode, and the "sex"
                // extra is written into row 4.
                if (data != null) {
                    ((MineBean) list.get(4)).setValue(data.getExtras().getString("sex"));
                    perfectAdapter.notifyItemChanged(4);
                }
                break;
            case REQUEST_CAMERA:
                // A cancelled capture, or one with no target file, ends the flow without cropping.
                if (resultCode != RESULT_OK || tempFile == null) {
                    break;
                }

                // On N and later the content URI already granted to the camera is reused, and a
                // null one stops with a toast. Older versions crop straight from the file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (cameraUri == null) {
                        ShowUtils.showToast("无法加载空的图片");
                        return;
                    }
                    cropPhoto(cameraUri);
                } else cropPhoto(Uri.fromFile(tempFile));
                break;
            case REQUEST_PICK:
                // The gallery case crops whatever URI the picker returned. A cancelled pick leaves
                // data null or resultCode not OK and does nothing.
                if (data != null && resultCode == RESULT_OK)
                    cropPhoto(data.getData());
                break;
            case REQUEST_CROP:
                if (data != null) {
                    //拿到剪切数据
                    Bundle bundle = data.getExtras();
                    //获取到Bitmap图像，这个图像就是剪切得到的图像
                    Bitmap bit = bundle != null ? (Bitmap) bundle.getParcelable("data") : BitmapFactory.decodeFile(cropFile.getPath());
                    // The crop result is a bitmap in the extras, or else the output file. It is saved to a new file,
                    // appended to fileList and uploaded with empty text fields, so only the avatar
                    // changes. fileList is not cleared here, so each upload sends every file
                    // cropped so far on this screen.
                    File file = bit != null ? saveImage(bit) : null;
                    if (file != null) {
                        fileList.add(file);
                        presenter.update("", "", "", "", "", "", fileList);
                    }
                    // Row 0 is redrawn here, but its value changes only when update receives the
                    // server's imgUrl.
                    perfectAdapter.notifyItemChanged(0);
                }
        }
    }

    /**
     * Uses the system crop action. With "return-data" true, the cropped image comes back as a
     * bitmap under "data", which REQUEST_CROP reads; a crop app that only writes the output file
     * leaves it in cropFile. Every manufacturer other than "HUAWEI" gets a 1:1 ratio. The output
     * is 300x300 pixels.
     */
    public void cropPhoto(Uri uri) {
        // Uses the crop intent action, which only apps that handle it will answer. Both URI grants
        // are needed so the crop app can read a content URI from the camera or gallery.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // aspectX aspectY 是宽高的比例，这里设置正方形
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        //outputX,outputY 是剪切图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        // The crop goes to a file of its own, never over the photo it was cut from.
        cropFile = new File(checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + "_crop.jpg");
        intent.putExtra("output", Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a timestamp-named file in a folder at the
     * root of external storage. On an IO error, the stack trace is printed and null is returned.
     */
    public File saveImage(Bitmap bitmap) {
        // mkdir creates only the last directory level, under the external storage root.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        // The file name is the current time in milliseconds, so each saved crop is a new file.
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        SharedPreferencesUtils.init().setStringVlue("id", "0");
        SharedPreferencesUtils.init().setStringVlue("username", "");
        SharedPreferencesUtils.init().setStringVlue("tag","0");
        JPushHelpter.setting(AppManager.activity);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is handed to PermissionUtil, which calls back with the granted or denied
        // permissions. A grant continues the photo flow through takePhoto.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults,
                new PermissionUtil.OnRequestPermissionsResultCallbacks() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List perms, boolean isAllGranted) {
                        for (String perm : (List<String>) perms) {
                            ShowUtils.showToast("已同意权限");
                            takePhoto();
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List perms, boolean isAllDenied) {
                        for (String perm : (List<String>) perms) {
                            ShowUtils.showToast("已拒绝权限");
                        }
                    }
                });

    }

    @OnClick(R.id.tvTlRight)
    public void ontvTlRightClicked() {
        // Gives the title button focus before the save is sent.
        tvTlRight.setFocusable(true);
        tvTlRight.setFocusableInTouchMode(true);
        // The arguments are in the presenter's order, not the list's: alias, email, QQ, sex,
        // birthday, the stored avatar URL, and null for files. Only the text fields change, and
        // the current avatar is kept.
        presenter.update(((MineBean) list.get(3)).getValue(),
                ((MineBean) list.get(1)).getValue(),
                ((MineBean) list.get(2)).getValue(),
                ((MineBean) list.get(4)).getValue(),
                ((MineBean) list.get(5)).getValue(),SharedPreferencesUtils.init().getStringVlue("avatar"),null);
    }

    @Override
    public void start() {
        // Called by the presenters around each request, so the loading overlay opened here is
        // closed in stop.
        Loading.show();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void update(JSONObject data) throws JSONException {
        // Reads "message" and "imgUrl" from the response. If either key is missing, getString
        // throws JSONException and none of the preference writes below take place.
        ShowUtils.showToast(data.getString("message"));
        SharedPreferencesUtils.init().setStringVlue("avatar",((data.getString("imgUrl")).trim()));
        ((MineBean) list.get(0)).setValue(data.getString("imgUrl").trim());
        perfectAdapter.notifyItemChanged(0);

        // Copies the edited rows into preferences, so the next initList on this or another screen
        // starts from the saved values.
        SharedPreferencesUtils.init().setStringVlue("logname",((MineBean) list.get(3)).getValue());
        SharedPreferencesUtils.init().setStringVlue("email",((MineBean) list.get(1)).getValue());
        SharedPreferencesUtils.init().setStringVlue("qq",((MineBean) list.get(2)).getValue());
        SharedPreferencesUtils.init().setStringVlue("telphone",((MineBean) list.get(3)).getValue());
        SharedPreferencesUtils.init().setStringVlue("sex",((MineBean) list.get(4)).getValue());
        SharedPreferencesUtils.init().setStringVlue("birthday",((MineBean) list.get(5)).getValue());
    }

    @Override
    public void bindingWx(JSONObject data) {
        // Clearing the stored openid makes the next tap on row 7 offer binding rather than
        // unbinding.
        SharedPreferencesUtils.init().setStringVlue("wxopenid","");
        ((MineBean) list.get(7)).setValue("未绑定");
        perfectAdapter.notifyItemChanged(7);
        ShowUtils.showToast("解绑成功");
    }

    /**
     * LoginView requires this callback, and the remaining empty ones below, but this screen has
     * nothing to do with their results.
     */
    @Override
    public void login(JSONObject data) {

    }

    @Override
    public void getAppid(JSONObject data) {

    }

    @Override
    public void wxOpenid(JSONObject data) {

    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        // FLAG_WXLOGIN marks the WeChat binding as finished. Only the row text changes here, and the
        // openid preference is not written by this method.
        if(msgEvent.flag==MsgEvent.FLAG_WXLOGIN){
            ((MineBean) list.get(7)).setValue("已绑定");
            perfectAdapter.notifyItemChanged(7);
        }
    }

    @Override
    public void wxLogin(JSONObject data) {

    }
}
