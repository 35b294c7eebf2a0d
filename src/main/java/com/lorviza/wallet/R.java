package com.lorviza.wallet;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;

    public static int error_red = 0x7f05005c;

    public static int purple_dark = 0x7f0502f6;

    public static int purple_primary = 0x7f0502f7;

    public static int white = 0x7f050306;

    private color() {}
  }

  public static final class id {
    public static int accountInfoText = 0x7f080030;

    public static int accountNumberInput = 0x7f080031;

    public static int amountInput = 0x7f08004e;

    public static int balanceText = 0x7f08005a;

    public static int bankNameInput = 0x7f08005b;

    public static int errorText = 0x7f0800b8;

    public static int historyContainer = 0x7f0800d8;

    public static int limitsText = 0x7f0800f2;

    public static int loadingSpinner = 0x7f0800f8;

    public static int loginButton = 0x7f0800f9;

    public static int logoutButton = 0x7f0800fa;

    public static int newPinInput = 0x7f080141;

    public static int phoneInput = 0x7f080169;

    public static int pinInput = 0x7f08016b;

    public static int pinResultText = 0x7f08016c;

    public static int radioBank = 0x7f080173;

    public static int radioPhone = 0x7f080174;

    public static int resetPinButton = 0x7f080178;

    public static int resultText = 0x7f080179;

    public static int submitButton = 0x7f0801bc;

    public static int tileAirtime = 0x7f0801dd;

    public static int tileDeposit = 0x7f0801de;

    public static int tileHistory = 0x7f0801df;

    public static int tileLoans = 0x7f0801e0;

    public static int tilePaybill = 0x7f0801e1;

    public static int tilePesalink = 0x7f0801e2;

    public static int tileSettings = 0x7f0801e3;

    public static int tileTransfer = 0x7f0801e4;

    public static int tileWithdraw = 0x7f0801e5;

    public static int titleText = 0x7f0801e9;

    public static int transferTypeGroup = 0x7f0801ef;

    public static int welcomeText = 0x7f080206;

    private id() {}
  }

  public static final class layout {
    public static int activity_dashboard = 0x7f0b001c;

    public static int activity_deposit = 0x7f0b001d;

    public static int activity_history = 0x7f0b001e;

    public static int activity_login = 0x7f0b001f;

    public static int activity_pesalink = 0x7f0b0020;

    public static int activity_settings = 0x7f0b0021;

    public static int activity_transfer = 0x7f0b0022;

    public static int activity_withdraw = 0x7f0b0023;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001c;

    private string() {}
  }

  public static final class style {
    public static int DashboardTile = 0x7f100122;

    public static int DashboardTileIcon = 0x7f100123;

    public static int DashboardTileLabel = 0x7f100124;

    public static int Theme_CBKWallet = 0x7f100224;

    private style() {}
  }
}
