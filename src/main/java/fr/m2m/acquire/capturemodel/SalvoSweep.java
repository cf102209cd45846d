package fr.m2m.acquire.capturemodel;

/**
 * Sweep of one salvo: type 0 standard, 1 TFM, 2 ATFM, and the TFM mode code.
 */
public class SalvoSweep {
  public int type;
  /**
   * Only TFM salvos read this; codes 1, 5, 11 give LL, LLL, LTT, and 99 falls back to LL.
   */
  public int modeTFM;

  public int getType() { return type; }
  public int getModeTFM() { return modeTFM; }
}
