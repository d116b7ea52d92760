/*
 * Presenter for the QR code screen that adds nothing to BasePresenter.
 */
package com.evvatra.yjqc.ui.qrcode;

import com.evvatra.yjqc.base.BasePresenter;

public class QRCodePresenterImpl extends BasePresenter<QRCodeContract.QRCodeView> implements QRCodeContract.QRCodePresenter {

}
