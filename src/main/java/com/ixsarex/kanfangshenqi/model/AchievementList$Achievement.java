package com.ixsarex.kanfangshenqi.model;
