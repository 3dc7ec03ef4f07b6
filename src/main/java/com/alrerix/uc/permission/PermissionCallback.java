package com.alrerix.uc.permission;

import java.util.List;

/**
 * Each outcome comes with a permission list; all and never qualify that list.
 */
public interface PermissionCallback {
    /**
     * 已经授权。
     * @param permissions 请求的权限
     * @param all 是否全部授权
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * 已经拒绝授权。
     * @param permissions 请求的权限
     * @param never 是否永远不再授权
     */
    void onDenied(List<String> permissions, boolean never);
}
