package com.demo.aibici.utils.app;

import com.demo.aibici.utils.AppInstallUtils;

/** The installed-app check (utils.AppInstallUtils) under the name AppInstallHelper. */
public class AppInstallHelper extends AppInstallUtils {
}
