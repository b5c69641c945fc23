package com.dralatro.particle.ly.lyrical.status.maker.app

import com.google.gson.reflect.TypeToken

// Carries the List<String> type for Gson
class AdIdsListTypeToken : TypeToken<List<String>>()
