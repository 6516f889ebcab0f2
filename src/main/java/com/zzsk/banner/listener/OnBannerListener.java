/*
 * Banner calls this with the zero-based index of the tapped page.
 */
package com.zzsk.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
