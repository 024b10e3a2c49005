package com.melnemex.wayne.dev;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int adb=0x7f020000;
        public static final int adbacks=0x7f020001;
        public static final int adoff=0x7f020002;
        public static final int adon=0x7f020003;
        public static final int adrivebut=0x7f020004;
        public static final int adrivenote=0x7f020005;
        public static final int adrivetop=0x7f020006;
        public static final int arepdown=0x7f020007;
        public static final int areply=0x7f020008;
        public static final int arepmid=0x7f020009;
        public static final int arepphone=0x7f02000a;
        public static final int backstate=0x7f02000b;
        public static final int bg=0x7f02000c;
        public static final int bgdials=0x7f02000d;
        public static final int bkdown=0x7f02000e;
        public static final int bkdownn=0x7f02000f;
        public static final int bkup=0x7f020010;
        public static final int bkupp=0x7f020011;
        public static final int botbg=0x7f020012;
        public static final int btn_radios=0x7f020013;
        public static final int btn_radiosel=0x7f020014;
        public static final int bus_01=0x7f020015;
        public static final int bus_02=0x7f020016;
        public static final int bus_02_dis=0x7f020017;
        public static final int bus_03=0x7f020018;
        public static final int bus_03_dis=0x7f020019;
        public static final int bus_04=0x7f02001a;
        public static final int bus_06=0x7f02001b;
        public static final int bus_07=0x7f02001c;
        public static final int bus_08=0x7f02001d;
        public static final int bus_10a=0x7f02001e;
        public static final int bus_10b=0x7f02001f;
        public static final int button_focused=0x7f020020;
        public static final int button_normal=0x7f020021;
        public static final int buttonstate=0x7f020022;
        public static final int cars=0x7f020023;
        public static final int carsbar=0x7f020024;
        public static final int carset=0x7f020025;
        public static final int checkset=0x7f020026;
        public static final int cl_radiosel=0x7f020027;
        public static final int clkicon=0x7f020028;
        public static final int clock=0x7f020029;
        public static final int delb=0x7f02002a;
        public static final int delete=0x7f02002b;
        public static final int dialbg=0x7f02002c;
        public static final int dialbutup=0x7f02002d;
        public static final int dialset=0x7f02002e;
        public static final int doff=0x7f02002f;
        public static final int don=0x7f020030;
        public static final int edb=0x7f020031;
        public static final int edits=0x7f020032;
        public static final int homes=0x7f020033;
        public static final int homesdown=0x7f020034;
        public static final int hpmestate=0x7f020035;
        public static final int icon=0x7f020036;
        public static final int line=0x7f020037;
        public static final int names=0x7f020038;
        public static final int nonselected=0x7f020039;
        public static final int off=0x7f02003a;
        public static final int offs=0x7f02003b;
        public static final int offsx=0x7f02003c;
        public static final int offx=0x7f02003d;
        public static final int on=0x7f02003e;
        public static final int ons=0x7f02003f;
        public static final int onsx=0x7f020040;
        public static final int onx=0x7f020041;
        public static final int selected=0x7f020042;
        public static final int setb=0x7f020043;
        public static final int settings=0x7f020044;
        public static final int smsreply=0x7f020045;
        public static final int spacer=0x7f020046;
        public static final int top=0x7f020047;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f050002;
        public static final int LinearLayout02=0x7f050000;
        public static final int TextView01=0x7f050012;
        public static final int ToggleButton01=0x7f050013;
        public static final int active=0x7f050007;
        public static final int addB=0x7f050003;
        public static final int adrive=0x7f050009;
        public static final int adv=0x7f050008;
        public static final int backB=0x7f050001;
        public static final int body=0x7f05000d;
        public static final int cancel=0x7f050010;
        public static final int confirm=0x7f05000e;
        public static final int confirm2=0x7f05000f;
        public static final int delB=0x7f050005;
        public static final int drives=0x7f050014;
        public static final int dsilent=0x7f050015;
        public static final int dvibrate=0x7f050016;
        public static final int edB=0x7f050004;
        public static final int home=0x7f050011;
        public static final int indx=0x7f05000c;
        public static final int repactive=0x7f050017;
        public static final int repsilent=0x7f050018;
        public static final int repvibrate=0x7f050019;
        public static final int setB=0x7f050006;
        public static final int speed=0x7f05000a;
        public static final int title=0x7f05000b;
    }
    public static final class layout {
        public static final int chlist=0x7f030000;
        public static final int clocklist=0x7f030001;
        public static final int del=0x7f030002;
        public static final int dellist=0x7f030003;
        public static final int dial=0x7f030004;
        public static final int dialog=0x7f030005;
        public static final int main=0x7f030006;
        public static final int msglis=0x7f030007;
        public static final int note_edit=0x7f030008;
        public static final int setdrive=0x7f030009;
        public static final int setlist=0x7f03000a;
        public static final int setlist_item=0x7f03000b;
        public static final int setmain=0x7f03000c;
        public static final int setreply=0x7f03000d;
        public static final int todolist_item=0x7f03000e;
    }
    public static final class string {
        public static final int app_name=0x7f040002;
        public static final int body=0x7f040004;
        public static final int hello=0x7f040000;
        public static final int remote_service_started=0x7f040005;
        public static final int remote_service_stopped=0x7f040006;
        public static final int title=0x7f040003;
        public static final int version=0x7f040001;
    }
}
