package com.ralmevia.tiny.space.ui.auth

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

class AuthFragment : Hilt_AuthFragment()

@EntryPoint
@InstallIn(FragmentComponent::class)
interface AuthFragment_GeneratedInjector
