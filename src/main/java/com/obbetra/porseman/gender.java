package com.obbetra.porseman;

//از تایپهای زیر برای انتخاب جنسیت استفاده شده است 
public enum gender {none , male , female};
