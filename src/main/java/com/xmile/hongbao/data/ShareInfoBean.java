package com.xmile.hongbao.data;

/** What the game asks to share. */
public class ShareInfoBean {
}
