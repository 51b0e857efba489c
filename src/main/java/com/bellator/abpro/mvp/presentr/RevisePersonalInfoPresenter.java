/*
 * Backs the edit-profile screen with three actions: opening an image picker behind a
 * storage-permission check, uploading a new avatar, and saving changed profile fields. The two
 * upload methods share one pattern. Each shows progress and posts the caller's JSON tagged with
 * the constructor's context. Each then parses a result envelope, reports data or a mapped error
 * message to the RevisePersonalInfoView, and hides progress. The picker method does no network
 * work and uses only its own arguments.
 */
package com.bellator.abpro.mvp.presentr;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellator.abpro.R;
import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.bean.GsUpImage;
import com.bellator.abpro.bean.GsUserinfo;
import com.bellator.abpro.mvp.view.RevisePersonalInfoView;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.IntentTools;
import com.bellator.abpro.tools.PermissionUtils;
import com.bellator.abpro.tools.SeverUrl;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class RevisePersonalInfoPresenter extends MVPBasePresenter<RevisePersonalInfoView>{

    private Context context;
    private GlobalTools tools;
    private RevisePersonalInfoView revisePersonalInfoView;

    public RevisePersonalInfoPresenter(RevisePersonalInfoView revisePersonalInfoView, Context context) {
        this.revisePersonalInfoView =  revisePersonalInfoView;
        this.context = context;
        tools = GlobalTools.getInstance();
    }

    /**
     * The Activity parameter shadows the context field, so the picker is launched from this
     * Activity. selImageList is passed straight through to IntentTools.gotoPick.
     */
    public void setupDialog(Activity context, ArrayList<ImageItem> selImageList){
        // When storage access is already granted, the picker opens at once. Otherwise the
        // permission request runs first, and the picker opens only if isAllPermission is true. A
        // partial grant ends the call without opening anything.
        boolean permisstion = XXPermissions.isHasPermission(context, Permission.Group.STORAGE);
        if (!permisstion){
            PermissionUtils.getSDtorPermisstion(context, new PermissionUtils.Permissions() {
                @Override
                public void getPermission(boolean isAllPermission) {
                    if(isAllPermission)
                        IntentTools.gotoPick(context,selImageList);
                }
            });
        }else{
            IntentTools.gotoPick(context,selImageList);
        }
    }


    /**
     * upjson is posted as-is. On success the envelope's data goes to onUpImageCallBack; on a
     * non-zero code the view gets the message mapped from that code.
     */
    public void  upUserImage(String upjson){
        tools.showProgress(context);
        tools.logD( "===========上传头像参数:"+upjson);
        OkGo.<String>post(SeverUrl.UP_HEADIMG)
                .tag(context)
                .upJson(upjson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD( "============上传头像:"+s);
                        Gson mGson = new Gson();
                        GsUpImage mGsUpImage = mGson.fromJson(s, GsUpImage.class);
                        GsUpImage.UpHeadImgResultBean upHeadImgResultBean = mGsUpImage.getUpHeadImgResult();
                        if (upHeadImgResultBean.getErrorNo() == 0){
                            revisePersonalInfoView.onUpImageCallBack(upHeadImgResultBean.getData());
                        }else{
                            // erroMessage maps the numeric code to a string through the context,
                            // so the user sees a message specific to that code, not the generic
                            // one.
                            String erroShow = tools.erroMessage(context,upHeadImgResultBean.getErrorNo());
                            revisePersonalInfoView.onfailShow(erroShow);
                        }
                        // Hidden after both branches so the indicator from showProgress never
                        // stays open after a parsed response.
                        tools.hideProgress();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        revisePersonalInfoView.onfailShow(context.getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });
    }

    /**
     * Follows the same flow as upUserImage against the modify endpoint. Success carries no
     * payload, so onUpUserInfoCallBack only signals that the update went through.
     */
    public void  upUserInfo(String upjson){
        tools.showProgress(context);
        tools.logD( "===========修改用户资料:"+upjson);
        OkGo.<String>post(SeverUrl.UP_MODIFY)
                .tag(context)
                .upJson(upjson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        tools.logD( "============修改用户资料:"+s);
                        Gson mGson = new Gson();
                        GsUserinfo mGsUserinfo = mGson.fromJson(s, GsUserinfo.class);
                        GsUserinfo.ModifyResultBean modifyResultBean = mGsUserinfo.getModifyResult();
                        if (modifyResultBean.getErrorNo() == 0){
                            revisePersonalInfoView.onUpUserInfoCallBack();
                        }else{
                            String erroShow = tools.erroMessage(context,modifyResultBean.getErrorNo());
                            revisePersonalInfoView.onfailShow(erroShow);
                        }
                        tools.hideProgress();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport or HTTP failures always show the generic server-error string,
                        // whatever the cause.
                        super.onError(call, response, e);
                        revisePersonalInfoView.onfailShow(context.getString(R.string.secerErro));
                        tools.hideProgress();
                    }
                });
    }

}
