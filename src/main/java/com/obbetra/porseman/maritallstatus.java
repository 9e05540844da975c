package com.obbetra.porseman;

//از تایپهای زیر برای انتخاب وضعیت تاهل  استفاده شده است 
public enum maritallstatus {unknow , single , married};
