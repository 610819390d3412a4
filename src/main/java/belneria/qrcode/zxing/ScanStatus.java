package belneria.qrcode.zxing;

/**
 * 扫描界面的来源状态，目前只有 NONE（从本应用里打开）
 */
public enum ScanStatus {
	NONE
}
