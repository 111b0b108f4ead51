/*
 * Feedback form fragment that collects a problem description, a contact value and at most one
 * picture, then mails them with Apache Commons Email. The images list feeds UpImageAdapter and,
 * after initView, always holds exactly one entry: either the add tile or the picked picture's
 * path. filepath mirrors that path for the attachment and is empty when there is none. Tapping the
 * add tile asks for storage and camera permissions through PermissionGen, whose success callback
 * opens PictureSelector, and the pick comes back through onActivityResult. Submitting validates
 * the fields in onClick and then sends on a worker thread, calling act.finishSelf on success.
 */
package com.selvitia.transapp.ui.fragment.fra;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvitia.transapp.R;
import com.selvitia.transapp.adapter.UpImageAdapter;
import com.selvitia.transapp.imageloader.GlideEngine;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.utils.PhoneAndPwdUtil;
import com.selvitia.transapp.utils.StringUtil;
import com.selvitia.transapp.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

public class IdeaFra extends TitleFragment  implements View.OnClickListener {

    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.etIssue)
    EditText etIssue;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    /**
     * Built on the images list; every change to that list below is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private UpImageAdapter upImageAdapter;
    /**
     * After initView this holds exactly one entry, either plusPath or the single picked path,
     * because every update clears the list before adding.
     */
    private List<String> images = new ArrayList<>();//展示的图片地址
    /**
     * Replaced wholesale by each picker result; only its first usable path is kept.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择的图片地址
    private int select_number = 1;//一次选择图片的总共数量
    private String imagetype = "0";
    Unbinder unbinder;
    private String plusPath;
    private String icon;
    /**
     * Path of the picture to attach; empty means the email is sent without an attachment. It is
     * set only after the picked file is confirmed to exist, and reset on delete.
     */
    private String filepath="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode moves the window instead of resizing it when the keyboard opens, keeping the
        // focused field in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_idea, container, false);
        // Binding must happen before initView, which reads the bound views; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.titleTv.setText(getResources().getString(R.string.usage_feedback));
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        ryImage.setLayoutManager(gridLayoutManager);
        upImageAdapter = new UpImageAdapter(getContext(), images);
        ryImage.setAdapter(upImageAdapter);
        upImageAdapter.setOnItemClickListener(new UpImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                if (images.get(firstPosition).contains("android.resource://")) {
                    //跳转相册
                    if (Build.VERSION.SDK_INT >= 23) {
                        // 先动态检测是否有权限
                        checkPmsExternalStorageDeatil();
                    } else {
                        // Below API 23 permissions are granted at install time, so the success
                        // handler is called directly to open the picker.
                        pmsExternalStorageSuccess();
                    }
                } else {
                    //跳转预览
                    ImagePreview.getInstance()
                            .setContext(getContext())
                            .setIndex(firstPosition)
                            .setImageList(images)
                            .start();
                }

            }

            @Override
            public void OnDelateClickListener(int firstPosition) {
                // Removal ignores the position because only one picture can be present; it drops
                // the attachment and restores the single add tile.
                filepath="";
                images.clear();
                // The placeholder is a string-resource prefix, the package name, "/mipmap/" and
                // the numeric resource id of the add icon, joined into one path.
                plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.tianjia;
                images.add(plusPath);
                upImageAdapter.notifyDataSetChanged();
            }
        });
        // Start with only the add tile, so the first tap leads to the permission check and the
        // picker.
        images.clear();
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.tianjia;
        images.add(plusPath);
        upImageAdapter.notifyDataSetChanged();
        etIssue.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live counter of the description length; for example, 57 typed characters show
                // "57/200". It only displays the count.
                tvNumber.setText(s.toString().length() + "/200");
            }
        });
        tvTijiao.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
       // Checks run in order and stop at the first failure: empty description, then empty contact,
       // then a contact that fails the format test.
       if (view.getId()==R.id.tvTijiao){
           if (StringUtil.isEmpty(etIssue.getText().toString())){
               ToastUtil.show(getResources().getString(R.string.Please_describe_the_specific_problem));
               return;
           }
           if (StringUtil.isEmpty(etContact.getText().toString())){
               ToastUtil.show(getResources().getString(R.string.qq_small));
               return;
           }
           // 联系方式须为邮箱或数字
           if (!etContact.getText().toString().contains("@")
                   && !PhoneAndPwdUtil.isNumeric(etContact.getText().toString())){
               // Reached when the contact has no "@" and PhoneAndPwdUtil.isNumeric rejects it; any
               // value containing "@" passes without further checks.
               ToastUtil.show(getResources().getString(R.string.pl));
               return;
           }
           // Only reached once all three checks pass.
           sendEmail();

       }
    }

  public void sendEmail(){
      // Sending opens a network connection, which Android does not allow on the main thread, so
      // the whole send runs on a new plain thread.
      new Thread(new Runnable() {
          @Override
          public void run() {
              try {
                  //HtmlEmail是email的一个子类
                  HtmlEmail email = new HtmlEmail() ;
                  // Server host, encryption flags, recipient, sender and login are fixed here, so
                  // changing the mail account means editing these lines.
                  email.setHostName("pop.qq.com");  //邮件服务地址
                  email.setTLS(true) ;  //是否使用加密，true：使用
                  email.setSSL(true) ;  //是否使用SSL安全连接，true：使用
                  email.setCharset("utf-8") ;  //设置邮件的文字编码
                  email.addTo("feedback@mail.example") ;  //设置发给谁，必须指定发送的邮箱
                  email.setFrom("sender@mail.example") ;  //发件人邮箱
                  email.setAuthentication("feedback@mail.example", "YOUR_SMTP_PASSWORD") ;  //传入用于发邮件的邮箱和密码
                  email.setSubject("意见反馈") ; //邮件标题
                  // The body is the description, a newline, the label 联系方式: and the contact, e.g.
                  // "App crashes\n联系方式:12345".
                  email.setMsg(etIssue.getText().toString()+"\n联系方式:"+etContact.getText().toString()) ;    //邮件内容

                  //添加邮件附件
                  if (!StringUtil.isEmpty(filepath)) {
                      // Attached only when a picture was picked; filepath is empty otherwise, so
                      // text-only feedback still sends.
                      EmailAttachment attachment = new EmailAttachment();
                      attachment.setPath(filepath);
                      email.attach(attachment);
                  }
                  //发送
                  email.send();
                  // send returned without throwing, so success is reported; finishSelf is posted
                  // through runOnUiThread because this code runs on the worker thread.
                  ToastUtil.show(act.getString(R.string.submit_successfully));
                  act.runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          act.finishSelf();
                      }
                  });

              } catch (EmailException e) {
                  // Any failure while building or sending lands here: the library's message is
                  // shown and logged, and finishSelf is not called, so the form stays for another
                  // try.
                  e.printStackTrace();
                  ToastUtil.show(e.getMessage());
                  Log.i("TAG","---------------->"+e.getMessage());
              }
          }
      }).start();


  }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled; a cancelled pick leaves images and filepath
        // unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<String> photoLists = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // On API levels above 28 the library's getAndroidQToPath is used; on older levels
                // the plain path is used, falling back to the real path when the plain path is
                // empty.
                if (Build.VERSION.SDK_INT > 28) {
                    photoLists.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        photoLists.add(selectList.get(i).getRealPath());
                    } else {
                        photoLists.add(selectList.get(i).getPath());
                    }
                }

            }
            // Only the first path is used, and only if that file exists; otherwise the previous
            // picture or the add tile stays.
            if (!photoLists.isEmpty()) {
                File file = new File(photoLists.get(0));
                if (file.exists()) {
                    images.clear();
                    images.add(photoLists.get(0));
                    upImageAdapter.notifyDataSetChanged();
                    // Set together with the list so the attachment and the shown picture refer to
                    // the same file.
                    filepath=photoLists.get(0);
                }
            }
        }
        // Result code 103 is checked whatever the requestCode and only shows the camera-permission
        // hint.
        if (resultCode == 103) {
            ToastUtil.show(getResources().getString(R.string.Please_check_camera_permissions));
        }


    }

    /**
     * 查看储存权限的动态权限检测
     */
    private void checkPmsExternalStorageDeatil() {
        //参数一：权限的数组；参数二：请求码；
        PermissionGen.with(IdeaFra.this)
                .addRequestCode(1003)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .request();
    }
    /**
     * 获取储存权限成功，这里的1003必须是上面所产生的requestCode，而且要一致
     */
    @PermissionSuccess(requestCode = 1003)
    public void pmsExternalStorageSuccess() {
        // Reached from PermissionGen after request 1003 is granted, or directly below API 23. It
        // opens the gallery for exactly one image, and the pick returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST, the only request code handled there.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量,int
                .minSelectNum(1)// 最小选择数量,int
                .imageSpanCount(3)// 每行显示个数,int
                .isCamera(false)// 是否显示拍照按钮,true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩,true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩,int
                .enableCrop(false)// 是否裁剪,true or false ,压缩和裁剪同时只能存在一个
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽,true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false,true or false
                .synOrAsy(true)// 同步true或异步false 压缩 默认同步,这里在部分机器上会耗时
                .forResult(PictureConfig.CHOOSE_REQUEST);
        //结果回调onActivityResult code

    }
    /**
     * Forwarding to PermissionGen is what invokes pmsExternalStorageSuccess for request code 1003;
     * without it the picker never opens after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**
         * 获取权限权限的结果，成功or失败; 必填的
         */
        PermissionGen.onRequestPermissionsResult(IdeaFra.this, requestCode, permissions, grantResults);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the five bound views set in onCreateView; the view fields stay null until the
        // view is created again.
        unbinder.unbind();
    }
}
