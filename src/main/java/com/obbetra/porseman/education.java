package com.obbetra.porseman;

//از تایپهای زیر برای انتخاب مقطع تحصیلی  استفاده شده است 
public enum education {underdip , dip , overdip , bathularsince , mastersince , PHD};
