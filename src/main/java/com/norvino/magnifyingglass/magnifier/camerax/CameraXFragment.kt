package com.norvino.magnifyingglass.magnifier.camerax
